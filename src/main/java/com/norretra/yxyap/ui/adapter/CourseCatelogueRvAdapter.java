/*
 * Fills a numbered list of course lessons, choosing an icon by lesson type and colouring the title
 * to mark one lesson. setOnClickId only stores the marked id, so rows change only when the adapter
 * next binds them.
 */
package com.norretra.yxyap.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.CourseCatelogueInfo;

import java.util.List;
import java.util.Objects;

public final class CourseCatelogueRvAdapter extends BaseQuickAdapter<CourseCatelogueInfo, BaseViewHolder> {
    /**
     * Holds the classId of the marked lesson; "-1" means none has been chosen yet, and in that
     * case the row at position 0 is marked instead.
     */
    public String clickId = "-1";

    public CourseCatelogueRvAdapter(List<CourseCatelogueInfo> data) {
        super(R.layout.item_course_catelogue, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CourseCatelogueInfo item) {
        ImageView ivIcon = holder != null ? (ImageView) holder.getView(R.id.iv_icon) : null;
        // Only type 2 gets the second icon; a null item or any other type gets the first.
        if (item == null || item.getType() != 2) {
            if (ivIcon != null) {
                ivIcon.setImageResource(R.drawable.kechen_menu_vidoe);
            }
        } else if (ivIcon != null) {
            ivIcon.setImageResource(R.drawable.kechen_menu_wendan);
        }
        if (holder != null) {
            BaseViewHolder baseViewHolder = holder
                    .setText(R.id.tv_title, "  " + (holder.getLayoutPosition() + 1) + ". " + (item != null ? item.getTitle() : null));
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tv_time, DateUtil.INSTANCE.formatDuration(item != null ? item.getTotalStudyLength() : null));
            }
        }
        // Highlight the clicked lesson, or the first one while none has been clicked
        TextView textView = null;
        if (holder != null && holder.getLayoutPosition() == 0 && Objects.equals(clickId, "-1")) {
            textView = holder.getView(R.id.tv_title);
            textView.setTextColor(Color.parseColor("#FF2697F7"));
            return;
        }

        // Each branch sets the colour explicitly because a recycled row keeps the colour of
        // whatever it last showed.
        if (!Objects.equals(item != null ? item.getClassId() : null, clickId)) {
            if (holder == null || (textView = holder.getView(R.id.tv_title)) == null) {
                return;
            }
            textView.setTextColor(Color.parseColor("#FF373E43"));
            return;
        }
        if (holder == null || (textView = holder.getView(R.id.tv_title)) == null) {
            return;
        }
        textView.setTextColor(Color.parseColor("#FF2697F7"));
    }

    public final void setOnClickId(String id) {
        this.clickId = id;
    }
}
