package com.norretra.yxyap.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.StudyAllInfo;

import app.util2.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00040\t\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\r"}, d2 = {"Lcom/norretra/yxyap/ui/adapter/StudyAllRvAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "helper", "Lcom/chad/library/adapter/base/entity/MultiItemEntity;", "item", "", "convert", "(Lcom/chad/library/adapter/base/BaseViewHolder;Lcom/chad/library/adapter/base/entity/MultiItemEntity;)V", "", "dataList", "<init>", "(Ljava/util/List;)V", "app_release"}, k = 1, mv = {1, 1, 15})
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
        StudyAllInfo info = (StudyAllInfo) item;
        ImageLoader.INSTANCE.displayImage(context, info.getCoverimgurl(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, info.getTitle()).setText(R.id.tv_name, info.getEmpName())
                .setText(R.id.tv_dept, info.getDeptName());
        if (Intrinsics.areEqual(info.isFinish(), "1")) {
            helper.setVisible(R.id.tv_finish, true).setVisible(R.id.layout_study, false);
        } else {
            helper.setVisible(R.id.tv_finish, false).setVisible(R.id.layout_study, true)
                    .setText(R.id.tv_percent, info.getPercent() + "%");
            ((ProgressBar) helper.getView(R.id.mProgressBar)).setProgress(info.getPercent());
        }
        helper.getView(R.id.layout_item).setOnClickListener(new StudyAllCourseClickListener(context, info));
    }
}
