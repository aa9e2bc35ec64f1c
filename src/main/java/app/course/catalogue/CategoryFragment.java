/*
 * Shows the category list in a RecyclerView, with swipe-to-refresh and a status view that switches
 * between loading, content and error. initView sets the title, the retry listener, the list and
 * the refresh listener. loadData then starts the refresh indicator, shows loading, gets the
 * CategoryViewModel and observes loadCategories(). On success the ViewModel keeps the list, the
 * adapter shows it and the fragment marks its data as loaded. On failure a toast shows the
 * message, and the error state appears only when no category list has ever been stored.
 */
package app.course.catalogue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProviders;

import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.CategoryInfo;
import com.norretra.yxyap.net.Resource;
import com.norretra.yxyap.ui.adapter.CategoryRvAdapter;
import com.norretra.yxyap.ui.widget.MultipleStatusView;

import app.config.AppUtilsKt;
import app.ui.base.BaseFragment;
import app.viewmodel.CategoryViewModel;

import f.q2.t.i0;
import f.q2.t.j0;
import kotlin.Lazy;
import kotlin.LazyKt;
import f.y1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryFragment extends BaseFragment {
    /**
     * Built on the first getAdapter() call by CategoryAdapterFactory, which starts it with an
     * empty ArrayList; every later getAdapter() call returns that same instance.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(CategoryAdapterFactory.INSTANCE);

    /**
     * Maps a view id to the View found for it; stays null until the first findCachedViewById call
     * creates it.
     */
    public HashMap viewCache;
    /**
     * Assigned by loadData; read through getViewModel, which checks the field for null before
     * returning it.
     */
    @j.b.a.d_2
    public CategoryViewModel viewModel;

    private final CategoryRvAdapter getAdapter() {
        return (CategoryRvAdapter) adapter$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views are dropped after super.onDestroyView(), so later lookups do not return views held
        // from before.
        clearFindViewByIdCache();
    }

    /**
     * Does nothing when no lookup has created the map yet.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedViewById(int i) {
        // Lookups are cached by id. A null result is stored too, and the next call for that id
        // searches again. Returns null while getView() returns null.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void initView() {
        // The title text is set here in code, and the retry listener is registered on the status
        // view before the list and refresh listener are set up.
        TextView mTitle = (TextView) findCachedViewById(R.id.mTitle);
        i0.h(mTitle, "mTitle");
        mTitle.setText("分类");
        ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).setOnRetryClickListener(new ReloadAction());
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(getAdapter());
        ((SwipeRefreshLayout) findCachedViewById(R.id.mSwipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A swipe runs the whole loadData again, which fetches the data again and
                // registers another observer.
                loadData();
            }
        });
    }

    /**
     * loadData turns on the refresh indicator and the loading state before fetching, so both are
     * visible until the observer's first result arrives.
     */
    @Override
    public void loadData() {
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.mSwipeRefreshLayout);
        i0.h(mSwipeRefreshLayout, "mSwipeRefreshLayout");
        mSwipeRefreshLayout.setRefreshing(true);
        ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).showLoading();
        // ViewModelProviders.of(this) returns the same ViewModel instance for this fragment on
        // every call, so categories stored by an earlier success survive a later reload.
        CategoryViewModel provided = ViewModelProviders.of(this).get(CategoryViewModel.class);
        i0.h(provided, "ViewModelProviders.of(th\u2026oryViewModel::class.java)");
        viewModel = provided;
        CategoryViewModel categoryViewModel = viewModel;
        if (categoryViewModel == null) {
            i0.Q("viewModel");
        }
        // Observing with the fragment as lifecycle owner means results arrive only while the
        // fragment is at least started.
        categoryViewModel.loadCategories().observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                onChanged((Resource) value);
            }

            public final void onChanged(Resource<List<CategoryInfo>> resource) {
                SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.mSwipeRefreshLayout);
                i0.h(mSwipeRefreshLayout, "mSwipeRefreshLayout");
                // The refresh indicator is turned off before the branch, so it stops whether the
                // result succeeded or failed.
                mSwipeRefreshLayout.setRefreshing(false);
                if (resource.getCode() == Resource.SUCCESS) {
                    // The list is stored in the ViewModel before it is shown, so a later failed
                    // load can tell that content already exists.
                    getViewModel().setCategories(resource.getData());
                    List<CategoryInfo> data = resource.getData();
                    if (data == null) {
                        i0.K();
                    }
                    getAdapter().replaceData(data);
                    ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).showContent();
                    markDataLoaded();
                } else {
                    androidx.fragment.app.FragmentActivity activity = getActivity();
                    if (activity != null) {
                        String msg = resource != null ? resource.getMsg() : null;
                        if (msg == null) {
                            i0.K();
                        }
                        AppUtilsKt.toast(activity, msg);
                    }
                    // Example: if the first load fails, getCategories() is null and the error view
                    // with its retry action shows; if a refresh fails after a success, the old
                    // list stays on screen and only the toast appears.
                    if (getViewModel().getCategories() == null) {
                        ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).showError();
                    } else {
                        ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).showContent();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @j.b.a.d_2
    public final CategoryViewModel getViewModel() {
        CategoryViewModel categoryViewModel = viewModel;
        if (categoryViewModel == null) {
            i0.Q("viewModel");
        }
        return categoryViewModel;
    }

    public final void setViewModel(@j.b.a.d_2 CategoryViewModel categoryViewModel) {
        i0.q(categoryViewModel, "<set-?>");
        viewModel = categoryViewModel;
    }

    /**
     * Supplies the lazy adapter value; m() builds a new CategoryRvAdapter over an empty ArrayList,
     * which replaceData fills later.
     */
    public static final class CategoryAdapterFactory extends j0<CategoryRvAdapter> implements f.q2.s.a_2<CategoryRvAdapter> {
        public static final CategoryAdapterFactory INSTANCE = new CategoryAdapterFactory();

        public CategoryAdapterFactory() {
            super(0);
        }

        @Override
        @j.b.a.d_2
        public final CategoryRvAdapter m() {
            ArrayList<CategoryInfo> list = new ArrayList<>();
            return new CategoryRvAdapter(list);
        }
    }

    /**
     * Registered as the status view's retry listener; m() runs reload, which calls loadData, and
     * then returns y1.a.
     */
    final class ReloadAction extends j0 implements f.q2.s.a_2<y1> {
        ReloadAction() {
            super(0);
        }

        public final void reload() {
            loadData();
        }

        @Override
        public y1 m() {
            reload();
            return y1.a;
        }
    }

}
