/*
 * Pages a list of drawable resource ids into a ViewPager, one image per page. instantiateItem
 * inflates item_guide_view, sets its image from resList at that position, adds the view to the
 * container and returns it as the page key. isViewFromObject then matches a page by that key, and
 * destroyItem removes the same view. The page count is the list size and the default position is
 * 0.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.config.AppUtilsKt;
import app.ui.base.BaseListPagerAdapter;

import com.norretra.yxyap.R;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class GuidePagerAdapter extends BaseListPagerAdapter {
    @NotNull
    public Context context;
    /**
     * Drawable ids; page i shows resList[i]. setResList swaps the list without notifying the
     * pager.
     */
    @NotNull
    public ArrayList<Integer> resList;

    @Override
    public int getDefaultPosition() {
        return 0;
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        i0.q(container, "container");

        // The page view is added to the container here, because the pager expects instantiateItem
        // to add the view it returns.
        View view = AppUtilsKt.inflateViewWithParent(this.context, R.layout.item_guide_view, container, false);
        ImageView imageView = (ImageView)view.findViewById(R.id.guide_view);
        // A position outside the list makes ArrayList.get throw IndexOutOfBoundsException.
        Integer res = this.resList.get(position);
        i0.h(res, "resList[position]");
        imageView.setImageResource(res.intValue());

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        i0.q(view, "view");
        i0.q(object, "object");
        // The key returned by instantiateItem is the page view itself, so a page matches when the
        // view and the key are equal.
        return i0.g(view, object);
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        i0.q(container, "container");
        i0.q(object, "object");
        // The cast holds because every key this adapter hands out is the inflated View.
        View view = (View)object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return this.resList.size();
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@NotNull Context context) {
        i0.q(context, "<set-?>");
        this.context = context;
    }

    @NotNull
    public final ArrayList<Integer> getResList() {
        return this.resList;
    }

    public final void setResList(@NotNull ArrayList<Integer> resList) {
        i0.q(resList, "<set-?>");
        this.resList = resList;
    }

    public GuidePagerAdapter(@NotNull Context context, @NotNull ArrayList<Integer> resList) {
        super();
        i0.q(context, "context");
        i0.q(resList, "resList");


        this.context = context;
        this.resList = resList;

    }
}
