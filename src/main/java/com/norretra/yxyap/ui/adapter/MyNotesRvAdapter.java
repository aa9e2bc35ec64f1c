package com.norretra.yxyap.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norretra.yxyap.R;

import app.util2.DateUtil;

import kotlin.jvm.internal.Ref;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00040\t\u00a2\u0006\u0004\b\u000b\u0010\fJ!\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\r"}, d2 = {"Lcom/norretra/yxyap/ui/adapter/MyNotesRvAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "helper", "Lcom/norretra/yxyap/bean/MyNotesInfo;", "item", "", "convert", "(Lcom/chad/library/adapter/base/BaseViewHolder;Lcom/norretra/yxyap/bean/MyNotesInfo;)V", "", "data", "<init>", "(Ljava/util/List;)V", "app_release"}, k = 1, mv = {1, 1, 15})
public final class MyNotesRvAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<com.norretra.yxyap.bean.MyNotesInfo, com.chad.library.adapter.base.BaseViewHolder> {
    
    public MyNotesRvAdapter(@org.jetbrains.annotations.NotNull()
    java.util.List<com.norretra.yxyap.bean.MyNotesInfo> data) {
        super(R.layout.item_rv_mynotes, data);
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseViewHolder helper, @org.jetbrains.annotations.Nullable()
    com.norretra.yxyap.bean.MyNotesInfo item) {
        Ref.BooleanRef expanded = new Ref.BooleanRef();
        expanded.element = false;
        if (item != null) {
            helper.setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_time, DateUtil.INSTANCE.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                    .setText(R.id.tv_title, item.getTitle());
        }
        Ref.ObjectRef<TextView> tvContent = new Ref.ObjectRef<>();
        tvContent.element = (TextView) helper.getView(R.id.tv_content);
        Ref.ObjectRef<TextView> tvMore = new Ref.ObjectRef<>();
        tvMore.element = (TextView) helper.getView(R.id.tv_more);
        Ref.ObjectRef<ImageView> ivMore = new Ref.ObjectRef<>();
        ivMore.element = (ImageView) helper.getView(R.id.iv_more);
        tvContent.element.setMaxLines(Integer.MAX_VALUE);
        tvMore.element.setText("\u5c55\u5f00\u5168\u90e8");
        ivMore.element.setImageResource(R.drawable.kechen_biji_zhankai);
        // collapse long notes once the text has been laid out
        ContentLinesCheckTask linesCheck = new ContentLinesCheckTask(tvContent, tvMore, ivMore);
        tvContent.element.post(linesCheck);
        tvMore.element.setOnClickListener(new ExpandToggleListener(expanded, ivMore, tvContent, tvMore));
    }
}
