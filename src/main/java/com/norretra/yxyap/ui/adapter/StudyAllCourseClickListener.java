/*
 * Opens CourseActivity for the study item bound to a row, using that item's id and the Context
 * captured when the adapter bound the row.
 */
package com.norretra.yxyap.ui.adapter;

import com.norretra.yxyap.ui.activity.CourseActivity;

public final class StudyAllCourseClickListener implements android.view.View.OnClickListener {
    public final android.content.Context ctx;
    public final com.norretra.yxyap.bean.StudyAllInfo item;
    
    public StudyAllCourseClickListener(android.content.Context ctx, com.norretra.yxyap.bean.StudyAllInfo item) {
        super();
        this.ctx = ctx;
        this.item = item;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        CourseActivity.Companion.start(ctx, item.getId());
    }
}
