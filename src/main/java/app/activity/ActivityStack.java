/*
 * Keeps one process-wide list of activities shared by all callers. push appends an activity,
 * remove drops it, and finishAll asks each listed activity that is not already finishing to
 * finish.
 */
package app.activity;

import android.app.Activity;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//Activity栈
public final class ActivityStack {

    @NotNull
    public static final List<Activity> activities = new ArrayList<Activity>();

    public static final ActivityStack INSTANCE = new ActivityStack();

    public final void push(@NotNull Activity activity) {
        i0.q(activity, "activity");
        activities.add(activity);
    }

    /**
     * Leaves the list as it is, because entries leave it only through remove; activities already
     * finishing are skipped.
     */
    public final void finishAll() {
        Iterator<Activity> iterator = activities.iterator();

        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @NotNull
    public final List<Activity> getActivities() {
        return activities;
    }

    public final void remove(@NotNull Activity activity) {
        i0.q(activity, "activity");
        activities.remove(activity);
    }

}
