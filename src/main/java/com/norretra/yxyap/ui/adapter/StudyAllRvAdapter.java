/*
 * Binds study records into item_study_all_list rows with a cover loaded through ImageLoader, the
 * title, employee name and department. Finished items show only the finished marker. Unfinished
 * items hide it and show a study area with a percent label and progress bar. Tapping the whole
 * item opens the course through StudyAllCourseClickListener.
 */
package com.norretra.yxyap.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.StudyAllInfo;

import app.util2.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class StudyAllRvAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder> {
    
    public StudyAllRvAdapter(@org.jetbrains.annotations.NotNull()
    java.util.List<com.chad.library.adapter.base.entity.MultiItemEntity> dataList) {
        super(R.layout.item_study_all_list, dataList);
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseViewHolder helper, @org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.entity.MultiItemEntity item) {
        Context context = helper.itemView.getContext();
        // The cast assumes every entry is a StudyAllInfo; other MultiItemEntity types would throw
        // ClassCastException.
        StudyAllInfo info = (StudyAllInfo) item;
        ImageLoader.INSTANCE.displayImage(context, info.getCoverimgurl(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, info.getTitle()).setText(R.id.tv_name, info.getEmpName())
                .setText(R.id.tv_dept, info.getDeptName());
        // areEqual is null-safe, and only the exact string "1" counts as finished. Null or any
        // other value falls into the progress branch.
        if (Intrinsics.areEqual(info.isFinish(), "1")) {
            // Both visibilities are set in each branch so a recycled row never shows the marker
            // and the progress area together.
            helper.setVisible(R.id.tv_finish, true).setVisible(R.id.layout_study, false);
        } else {
            helper.setVisible(R.id.tv_finish, false).setVisible(R.id.layout_study, true)
                    .setText(R.id.tv_percent, info.getPercent() + "%");
            ((ProgressBar) helper.getView(R.id.mProgressBar)).setProgress(info.getPercent());
        }
        helper.getView(R.id.layout_item).setOnClickListener(new StudyAllCourseClickListener(context, info));
    }
}
