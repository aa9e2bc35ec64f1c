/*
 * Decides after layout whether a note's content needs collapsing. If the text wraps to more than
 * three lines, it limits the text to three lines with a trailing ellipsis and shows the "more"
 * label and icon. Otherwise it hides them and lets the text grow. The views come in Ref holders
 * that are shared with the expand toggle.
 */
package com.norretra.yxyap.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppUtilsKt;

public final class ContentLinesCheckTask implements java.lang.Runnable {
    public final kotlin.jvm.internal.Ref.ObjectRef $tvContent;
    public final kotlin.jvm.internal.Ref.ObjectRef $tvMore;
    public final kotlin.jvm.internal.Ref.ObjectRef $ivMore;
    
    public ContentLinesCheckTask(kotlin.jvm.internal.Ref.ObjectRef tvContent, kotlin.jvm.internal.Ref.ObjectRef tvMore, kotlin.jvm.internal.Ref.ObjectRef ivMore) {
        super();
        $tvContent = tvContent;
        $tvMore = tvMore;
        $ivMore = ivMore;
    }
    
    @java.lang.Override()
    public final void run() {
        TextView content = (TextView) $tvContent.element;
        AppUtilsKt.logMessage(String.valueOf(content.getLineCount()));
        // getLineCount only reflects the real wrapping once layout has run, which is why this runs
        // as a posted task. For example, four wrapped lines get cut to three, while exactly three
        // lines take the else branch.
        if (((TextView) $tvContent.element).getLineCount() > 3) {
            ((TextView) $tvContent.element).setMaxLines(3);
            ((TextView) $tvContent.element).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView) $tvMore.element).setVisibility(View.VISIBLE);
            ((ImageView) $ivMore.element).setVisibility(View.VISIBLE);
        } else {
            ((TextView) $tvMore.element).setVisibility(View.GONE);
            ((ImageView) $ivMore.element).setVisibility(View.GONE);
            ((TextView) $tvContent.element).setMaxLines(Integer.MAX_VALUE);
        }
    }
}
