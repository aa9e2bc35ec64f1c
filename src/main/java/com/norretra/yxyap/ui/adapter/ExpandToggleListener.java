/*
 * Flips a note between three visible lines and unlimited lines on each click of the label. It also
 * rotates the arrow icon by 180 degrees and swaps the label text. The only state is the $expanded
 * BooleanRef shared with the adapter's bind step. It picks the branch and is flipped at the end,
 * so clicks alternate between collapsing and expanding.
 */
package com.norretra.yxyap.ui.adapter;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public final class ExpandToggleListener implements android.view.View.OnClickListener {
    public final kotlin.jvm.internal.Ref.ObjectRef $moreIconRef;
    public final kotlin.jvm.internal.Ref.ObjectRef $contentRef;
    public final kotlin.jvm.internal.Ref.ObjectRef $moreRef;
    /**
     * True means the content currently shows all lines; convert creates it as false for every
     * bind.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef $expanded;
    
    public ExpandToggleListener(kotlin.jvm.internal.Ref.BooleanRef expanded, kotlin.jvm.internal.Ref.ObjectRef moreIconRef, kotlin.jvm.internal.Ref.ObjectRef contentRef, kotlin.jvm.internal.Ref.ObjectRef moreRef) {
        super();
        $expanded = expanded;
        $moreIconRef = moreIconRef;
        $contentRef = contentRef;
        $moreRef = moreRef;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        TextView tvMore;
        String text;
        if ($expanded.element) {
            // Collapse turns the icon from 180 back to 0 degrees about its own center.
            // setFillAfter keeps the end angle once the 100 ms animation stops; without it the
            // icon would jump back to its start angle.
            RotateAnimation animation = new RotateAnimation(180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setFillAfter(true);
            animation.setDuration(100L);
            animation.setInterpolator(new AccelerateInterpolator());
            ((ImageView) $moreIconRef.element).startAnimation(animation);
            TextView tvContent = (TextView) $contentRef.element;
            tvContent.setMaxLines(3);
            tvMore = (TextView) $moreRef.element;
            // This is the same label string convert sets when a row is bound, so a collapsed row
            // looks as it did at bind time.
            text = "\u5c55\u5f00\u5168\u90e8";
        } else {
            // Expand turns the icon from 0 to 180 degrees and removes the line limit.
            RotateAnimation animation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setFillAfter(true);
            animation.setDuration(100L);
            animation.setInterpolator(new AccelerateInterpolator());
            ((ImageView) $moreIconRef.element).startAnimation(animation);
            TextView tvContent = (TextView) $contentRef.element;
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvMore = (TextView) $moreRef.element;
            text = "\u70b9\u51fb\u6536\u8d77";
        }
        tvMore.setText(text);
        // XOR with true inverts the flag after the views change, so the branch above always
        // matches the state before the click.
        $expanded.element ^= true;
    }
}
