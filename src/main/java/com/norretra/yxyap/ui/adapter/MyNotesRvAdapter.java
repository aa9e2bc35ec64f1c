/*
 * Binds note items to rows by filling title, content and creation time formatted as "yyyy-MM-dd
 * HH:mm". It then resets the row to unlimited lines, the initial label and the arrow drawable.
 * After that it posts a ContentLinesCheckTask to collapse long text after layout and attaches an
 * ExpandToggleListener to the label. Both helpers get the same Ref holders, so they act on the
 * same views.
 */
package com.norretra.yxyap.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norretra.yxyap.R;

import app.util2.DateUtil;

import kotlin.jvm.internal.Ref;

public final class MyNotesRvAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<com.norretra.yxyap.bean.MyNotesInfo, com.chad.library.adapter.base.BaseViewHolder> {
    
    public MyNotesRvAdapter(@org.jetbrains.annotations.NotNull()
    java.util.List<com.norretra.yxyap.bean.MyNotesInfo> data) {
        super(R.layout.item_rv_mynotes, data);
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseViewHolder helper, @org.jetbrains.annotations.Nullable()
    com.norretra.yxyap.bean.MyNotesInfo item) {
        // A fresh flag on each bind keeps expand state from a recycled row from leaking into the
        // next item.
        Ref.BooleanRef expanded = new Ref.BooleanRef();
        expanded.element = false;
        // For a null item the texts are left as they were, but the reset, check and listener below
        // still run.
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
        // Removing any three-line limit left by a previous item lets the posted check measure the
        // full content.
        tvContent.element.setMaxLines(Integer.MAX_VALUE);
        tvMore.element.setText("\u5c55\u5f00\u5168\u90e8");
        ivMore.element.setImageResource(R.drawable.kechen_biji_zhankai);
        // collapse long notes once the text has been laid out
        tvContent.element.post(new ContentLinesCheckTask(tvContent, tvMore, ivMore));
        // Arguments follow the listener's constructor order: flag, icon, content, label.
        tvMore.element.setOnClickListener(new ExpandToggleListener(expanded, ivMore, tvContent, tvMore));
    }
}
