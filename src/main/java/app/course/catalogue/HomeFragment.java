/*
 * Shows the home feed: a multi-type list, swipe-to-refresh, a status view and a search entry. A
 * lazily created HomePresenter holds the paging state and is bound to the adapter, the list, the
 * swipe layout and a reload callback. loadData shows loading on both the status view and the
 * presenter, then asks HomeViewModel for one page using the presenter's page number and size. On
 * success the ViewModel turns the result into list items and hands them to the presenter. On
 * failure the presenter is told, a toast shows the message, and the error view appears only when
 * no home data is held yet.
 */
package app.course.catalogue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.HomeInfo;
import com.norretra.yxyap.net.Resource;
import com.norretra.yxyap.ui.activity.SearchActivity;
import com.norretra.yxyap.ui.adapter.HomeFragmentRvAdapter;
import com.norretra.yxyap.ui.widget.MultipleStatusView;

import app.config.AppUtilsKt;
import app.media.HomePresenter;
import app.ui.base.BaseFragment;
import app.viewmodel.HomeViewModel;

import f.q2.t.i0;
import f.q2.t.j0;
import kotlin.Lazy;
import kotlin.LazyKt;
import f.y1;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeFragment extends BaseFragment {
    /**
     * One presenter instance serves the refresh listener, bindViews and loadData, so the page
     * number and page size read in loadData come from the state this instance holds.
     */
    public final Lazy presenter$delegate = LazyKt.lazy(HomePresenterFactory.INSTANCE);
    /**
     * Created on first use with an empty item list; items reach it through the presenter that
     * bindViews hands it to.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(HomeAdapterFactory.INSTANCE);

    public HashMap viewCache;
    @j.b.a.d_2
    public HomeViewModel viewModel;

    private final HomePresenter getPresenter() {
        return (HomePresenter) presenter$delegate.getValue();
    }

    private final HomeFragmentRvAdapter getAdapter() {
        return (HomeFragmentRvAdapter) adapter$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches lookups by id; a null result is stored and searched again on the next call, and the
     * method returns null while getView() returns null.
     */
    public View findCachedViewById(int i) {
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
        ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).setOnRetryClickListener(new RetryAction());
        // The status view's retry runs loadData directly through RetryAction, while a swipe goes
        // through the presenter first.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(getAdapter());
        ((SwipeRefreshLayout) findCachedViewById(R.id.mSwipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A swipe does not reload here; the presenter receives a RefreshAction whose m()
                // calls loadData.
                getPresenter().refreshWith(new RefreshAction());
            }
        });
        // bindViews gives the presenter the adapter, the list, the swipe layout and a
        // ReloadAction, so later updates to those views go through the presenter.
        HomePresenter presenter = getPresenter();
        HomeFragmentRvAdapter adapter = getAdapter();
        RecyclerView mRecyclerView = (RecyclerView) findCachedViewById(R.id.mRecyclerView);
        i0.h(mRecyclerView, "mRecyclerView");
        presenter.bindViews(adapter, mRecyclerView, (SwipeRefreshLayout) findCachedViewById(R.id.mSwipeRefreshLayout), new ReloadAction());
        ((LinearLayout) findCachedViewById(R.id.layout_nav_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The search bar opens SearchActivity from the host activity.
                SearchActivity.Companion companion = SearchActivity.Companion;
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity == null) {
                    i0.K();
                }
                i0.h(activity, "activity!!");
                companion.start(activity);
            }
        });
    }

    /**
     * loadData puts both the status view and the presenter into the loading state before the
     * request.
     */
    @Override
    public void loadData() {
        ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).showLoading();
        getPresenter().showLoading();
        HomeViewModel provided = ViewModelProviders.of(this).get(HomeViewModel.class);
        i0.h(provided, "ViewModelProviders.of(th\u2026omeViewModel::class.java)");
        viewModel = provided;
        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            i0.Q("viewModel");
        }
        // The page to fetch is read from the presenter, so any paging the presenter keeps decides
        // which page this call loads.
        homeViewModel.loadHomeInfo(getPresenter().getPageNum(), getPresenter().getPageSize()).observe(this, new androidx.lifecycle.Observer<Resource<HomeInfo>>() {
            @Override
            public final void onChanged(Resource<HomeInfo> resource) {
                if (resource.getCode() == Resource.SUCCESS) {
                    HomePresenter presenter = getPresenter();
                    HomeViewModel model = getViewModel();
                    HomeInfo data = resource.getData();
                    if (data == null) {
                        i0.K();
                    }
                    // The items come from the ViewModel, built from the data and the presenter;
                    // the number of hot-knowledge entries is passed alongside them.
                    presenter.showHomeData(model.buildItems(data, getPresenter()),
                            resource.getData().getHotKnowledge().size());
                    ((MultipleStatusView) findCachedViewById(R.id.mMultipleStatusView)).showContent();
                    markDataLoaded();
                } else {
                    // The presenter is told about the failure before the toast, so it can update
                    // the views it controls.
                    getPresenter().showLoadFailed();
                    androidx.fragment.app.FragmentActivity activity = getActivity();
                    if (activity != null) {
                        String msg = resource != null ? resource.getMsg() : null;
                        if (msg == null) {
                            i0.K();
                        }
                        AppUtilsKt.toast(activity, msg);
                    }
                    // Example: when the first request fails, getCurrentHomeInfo() is null and the
                    // error view shows; after an earlier success it is set, so the content stays
                    // visible.
                    if (getViewModel().getCurrentHomeInfo() == null) {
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
        return R.layout.fragment_home;
    }

    @j.b.a.d_2
    public final HomeViewModel getViewModel() {
        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            i0.Q("viewModel");
        }
        return homeViewModel;
    }

    public final void setViewModel(@j.b.a.d_2 HomeViewModel homeViewModel) {
        i0.q(homeViewModel, "<set-?>");
        viewModel = homeViewModel;
    }

    /**
     * The status view's retry listener; m() runs reload, which calls loadData, and returns y1.a.
     */
    final class RetryAction extends j0 implements f.q2.s.a_2<y1> {
        RetryAction() {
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

    /**
     * Supplies the lazy adapter; m() builds a HomeFragmentRvAdapter over an empty list of
     * MultiItemEntity.
     */
    public static final class HomeAdapterFactory extends j0<HomeFragmentRvAdapter> implements f.q2.s.a_2<HomeFragmentRvAdapter> {
        public static final HomeAdapterFactory INSTANCE = new HomeAdapterFactory();

        public HomeAdapterFactory() {
            super(0);
        }

        @Override
        @j.b.a.d_2
        public final HomeFragmentRvAdapter m() {
            ArrayList<MultiItemEntity> list = new ArrayList<>();
            return new HomeFragmentRvAdapter(list);
        }
    }

    /**
     * Supplies the lazy presenter; m() builds a new HomePresenter with no arguments.
     */
    public static final class HomePresenterFactory extends j0<HomePresenter> implements f.q2.s.a_2<HomePresenter> {
        public static final HomePresenterFactory INSTANCE = new HomePresenterFactory();

        public HomePresenterFactory() {
            super(0);
        }

        @Override
        @j.b.a.d_2
        public final HomePresenter m() {
            return new HomePresenter();
        }
    }

    /**
     * Passed to the presenter's refreshWith; m() runs refresh, which calls loadData, and returns
     * y1.a.
     */
    final class RefreshAction extends j0 implements f.q2.s.a_2<y1> {
        RefreshAction() {
            super(0);
        }

        public final void refresh() {
            loadData();
        }

        @Override
        public y1 m() {
            refresh();
            return y1.a;
        }
    }

    /**
     * Passed to the presenter through bindViews; it runs loadData just as RetryAction and
     * RefreshAction do, and the three differ only in where they are handed out.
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
