/*
 * Binds each category entry to one row, showing its cover image, title, employee and department
 * names, and browse and praise counts, and opens the course screen for that entry's id when the
 * row is tapped.
 */
package com.norretra.yxyap.ui.adapter;

import android.content.Context;
import android.view.View;

import app.util2.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.CategoryListInfo;
import com.norretra.yxyap.ui.activity.CourseActivity;

import java.util.List;

public final class CategoryListRvAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public CategoryListRvAdapter(List<MultiItemEntity> dataList) {
        super(R.layout.item_category_list, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        final Context ctx = helper.itemView.getContext();
        // Every item in the list must be a CategoryListInfo; any other MultiItemEntity makes this
        // cast throw ClassCastException.
        final CategoryListInfo info = (CategoryListInfo) item;
        ImageLoader.INSTANCE.displayImage(ctx, info.getCoverimgurl(), helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, info.getTitle())
                .setText(R.id.tv_name, info.getEmployeeName())
                .setText(R.id.tv_dept, info.getDeptName())
                .setText(R.id.tv_browse, String.valueOf(info.getBrowseNum()))
                .setText(R.id.tv_like, String.valueOf(info.getPraiseNum()));

        // The listener is replaced on each bind, so a recycled row opens the course of the item it
        // now shows, not one bound earlier.
        helper.getView(R.id.layout_item).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        CourseActivity.Companion.start(ctx, info.getId());
                    }
                });
    }
}
