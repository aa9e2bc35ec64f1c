/*
 * Base pager adapter that holds a list of items and two optional listeners. updateData replaces
 * the list contents, then calls notifyDataSetChanged and reports the new size to the data-update
 * listener. Subclasses supply the default position. The click listener is only stored here, for
 * subclasses to use.
 */
package app.ui.base;

import androidx.viewpager.widget.PagerAdapter;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPagerAdapter extends PagerAdapter {
    @NotNull
    public List<Object> data = new ArrayList<>();
    @Nullable
    public OnDataUpdateListener dataUpdateListener;
    @Nullable
    public OnPagerClickListener pagerClickListener;

    public abstract int getDefaultPosition();

    public final void updateData(@NotNull List<? extends Object> infos) {
        i0.q(infos, "infos");
        // The contents are replaced when the check fails or the sizes differ, but the list
        // instance is kept. Example: data [a, b] with infos [a, b, c] differs in size, so data
        // becomes [a, b, c] and the listener gets 3.
        if(!i0.g(infos, this.data) || infos.size() != this.data.size()) {
            this.data.clear();
            this.data.addAll(infos);
        }

        // The pager is notified and the listener called even when nothing was copied.
        this.notifyDataSetChanged();
        OnDataUpdateListener listener = this.dataUpdateListener;
        if(listener != null) {
            listener.onDataUpdated(this.data.size());
        }

    }

    @NotNull
    public final List<Object> getData() {
        return this.data;
    }

    public final void setData(@NotNull List<Object> data) {
        i0.q(data, "<set-?>");
        this.data = data;
    }

    @Nullable
    public final OnDataUpdateListener getDataUpdateListener() {
        return this.dataUpdateListener;
    }

    /**
     * This setter accepts null, so it can clear the listener; setDataUpdateListener requires a
     * non-null one.
     */
    public final void setNullableDataUpdateListener(@Nullable OnDataUpdateListener listener) {
        this.dataUpdateListener = listener;
    }

    public final void setDataUpdateListener(@NotNull OnDataUpdateListener onDataUpdateListener) {
        i0.q(onDataUpdateListener, "onDataUpdateListener");
        this.dataUpdateListener = onDataUpdateListener;
    }

    @Nullable
    public final OnPagerClickListener getPagerClickListener() {
        return this.pagerClickListener;
    }

    public final void setNullablePagerClickListener(@Nullable OnPagerClickListener listener) {
        this.pagerClickListener = listener;
    }

    public final void setPagerClickListener(@NotNull OnPagerClickListener onPagerClickListener) {
        i0.q(onPagerClickListener, "onPagerClickListener");
        this.pagerClickListener = onPagerClickListener;
    }

    /**
     * Receives the size of the list after each updateData call.
     */
    public interface OnDataUpdateListener {
        void onDataUpdated(int size);
    }

    /**
     * Receives the page position that a subclass reports on a click.
     */
    public static interface OnPagerClickListener {
        void onPagerClick(int position);
    }
}
