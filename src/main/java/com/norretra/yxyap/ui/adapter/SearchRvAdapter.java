/*
 * Binds search results into item_search_result_list rows. Each row gets a cover loaded through
 * ImageLoader, plus the title, employee name, department, browse count and praise count. The whole
 * item then gets a click listener that opens the course by the result's id.
 */
package com.norretra.yxyap.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.SearchInfo;

import app.util2.ImageLoader;

public final class SearchRvAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder> {
    
    public SearchRvAdapter(@org.jetbrains.annotations.NotNull()
    java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity> dataList) {
        super(R.layout.item_search_result_list, dataList);
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseViewHolder helper, @org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.entity.MultiItemEntity item) {
        Context context = helper.itemView.getContext();
        // The cast assumes every list entry is a SearchInfo; any other MultiItemEntity would throw
        // ClassCastException here.
        SearchInfo info = (SearchInfo) item;
        ImageLoader.INSTANCE.displayImage(context, info.getCoverimgurl(), (ImageView) helper.getView(R.id.iv_cover));
        // The counts go through String.valueOf so setText gets text. Passing a raw int would
        // select the overload that takes a string resource id.
        helper.setText(R.id.tv_title, info.getTitle()).setText(R.id.tv_name, info.getEmployeeName())
                .setText(R.id.tv_dept, info.getDeptName()).setText(R.id.tv_browse, String.valueOf(info.getBrowseNum()))
                .setText(R.id.tv_like, String.valueOf(info.getPraiseNum()));
        // A new listener replaces the old one on each bind, so a recycled row opens the course it
        // now shows.
        helper.getView(R.id.layout_item).setOnClickListener(new SearchCourseClickListener(context, info));
    }
}
