/*
 * Shows course notes with the author's avatar and name, a formatted creation time and the note
 * text, and folds long text behind a toggle. After layout, a posted check limits notes longer than
 * three lines to three with an ellipsis and shows the toggle row. Tapping that row rotates its
 * icon, switches the text between full and limited, and flips a flag that belongs to the current
 * bind.
 */
package com.norretra.yxyap.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.DateUtil;
import app.util2.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.NoteListInfo;

import java.util.List;

public final class CourseNoteRvAdapter extends BaseQuickAdapter<NoteListInfo.notesList, BaseViewHolder> {
    public CourseNoteRvAdapter(List<NoteListInfo.notesList> data) {
        super(R.layout.item_rv_note_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoteListInfo.notesList item) {
        // Whether the next click expands the content
        final boolean[] collapsed = {true};
        ImageLoader.INSTANCE.displayImage(helper.itemView.getContext(), item.getHeadimgurl(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getEmpName())
                .setText(R.id.tv_date, DateUtil.INSTANCE.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        final TextView contentText = (TextView) helper.getView(R.id.tv_content);
        contentText.setText(item.getContent());
        final LinearLayout allLayout = (LinearLayout) helper.getView(R.id.ll_all);
        final ImageView iconView = (ImageView) helper.getView(R.id.iv_icon);
        final TextView moreText = (TextView) helper.getView(R.id.tv_more);
        // The label, icon, animation and line limit are reset on every bind because a recycled row
        // may still hold the expanded state, rotated icon or three-line limit of the note it
        // showed before.
        moreText.setText("\u5c55\u5f00\u5168\u90e8");
        iconView.setImageResource(R.drawable.kechen_biji_zhankai);
        iconView.clearAnimation();
        // The limit is lifted before the post so that the line count reflects the full text, not a
        // limit left by a previous note.
        contentText.setMaxLines(Integer.MAX_VALUE);
        final int maxLine = 3;
        // Once laid out, show the toggle only when the content exceeds maxLine lines
        contentText.post(new Runnable() {
            public void run() {
                // With maxLine 3, a note that wraps to 4 lines is limited and gets the toggle; a
                // note of exactly 3 lines fits, and the toggle stays hidden.
                if (contentText.getLineCount() > maxLine) {
                    contentText.setMaxLines(maxLine);
                    contentText.setEllipsize(TextUtils.TruncateAt.END);
                    allLayout.setVisibility(View.VISIBLE);
                } else {
                    allLayout.setVisibility(View.GONE);
                    contentText.setMaxLines(Integer.MAX_VALUE);
                }

            }
        });
        allLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                RotateAnimation rotateAnimation;
                if (collapsed[0]) {
                    // The icon turns about its centre.
                    // setFillAfter keeps it at 180 degrees after the 100 ms run.
                    rotateAnimation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setDuration(100L);
                    rotateAnimation.setInterpolator(new AccelerateInterpolator());
                    iconView.startAnimation(rotateAnimation);
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    moreText.setText("\u70b9\u51fb\u6536\u8d77");
                } else {
                    // Reverses the expand animation, turning the icon from 180 degrees back to 0
                    // and restoring the limit of maxLine lines.
                    rotateAnimation = new RotateAnimation(180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setDuration(100L);
                    rotateAnimation.setInterpolator(new AccelerateInterpolator());
                    iconView.startAnimation(rotateAnimation);
                    contentText.setMaxLines(maxLine);
                    moreText.setText("\u5c55\u5f00\u5168\u90e8");
                }

                // The flag is a one-element array so that this listener can change it; convert
                // creates a new one, so a rebound row starts collapsed, matching its reset label
                // and icon.
                collapsed[0] = !collapsed[0];
            }
        });
    }
}
