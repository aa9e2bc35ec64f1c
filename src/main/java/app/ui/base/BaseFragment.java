/*
 * Base fragment that inflates getLayoutId, runs initView once the view exists, and then tries a
 * lazy load. tryLazyLoad is reached from onViewCreated and from setUserVisibleHint(true). It calls
 * loadData only when the view exists, the fragment is visible or isForceLoad is true, and
 * markDataLoaded has not been called. Subclasses call markDataLoaded to stop later loads. Views
 * looked up from the root are stored until onDestroyView.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    /**
     * Set to true in onViewCreated, before initView and the first load attempt.
     */
    public boolean isViewCreated;
    /**
     * Only markDataLoaded sets this. Until it is called, each visible hint of true calls loadData
     * again.
     */
    public boolean isDataLoaded;
    /**
     * Backs the default isForceLoad. When true, loadData can run without the fragment being
     * visible.
     */
    public boolean forceLoad;

    public abstract void loadData();

    public abstract void initView();

    // Loads data once, after the view exists and the fragment is visible or loading is forced.
    private final void tryLazyLoad() {
        // Example: a pager tab that is shown before its view exists does nothing on
        // setUserVisibleHint(true), because isViewCreated is false. onViewCreated then performs
        // the load.
        if((this.getUserVisibleHint() || this.isForceLoad()) && this.isViewCreated && !this.isDataLoaded) {
            this.loadData();
        }

    }

    public final void markDataLoaded() {
        this.isDataLoaded = true;
    }

    public boolean isForceLoad() {
        return this.forceLoad;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        i0.q(inflater, "inflater");
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against a container.
        return inflater.inflate(this.getLayoutId(), null);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        i0.q(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.isViewCreated = true;
        this.initView();
        this.tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after super.onDestroyView() so that views from an earlier root are not
        // returned. The next getCachedView looks them up again.
        super.onDestroyView();
        this.clearViewCache();
    }
    public HashMap viewCache;

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    public View getCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            // getView is null before onCreateView and after onDestroyView. In that case null is
            // returned and nothing is stored.
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Only a change to visible tries a load; hiding the fragment does nothing here.
        if(visible) {
            this.tryLazyLoad();
        }

    }
}
