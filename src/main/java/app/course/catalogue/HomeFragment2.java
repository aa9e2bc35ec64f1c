/*
 * Shows the user's name and department above a tab strip bound to a view pager, whose pages come
 * from an adapter built on the child fragment manager, plus two buttons that open other screens.
 * Views are looked up by id through getCachedView and kept in viewCache15 until onDestroyView
 * empties it. initView wires the buttons, pager and tabs. loadData obtains the fragment-scoped
 * UserViewModel, stores it in viewModel and observes user info, filling the two text views on
 * success and showing a toast otherwise.
 */
package app.course.catalogue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.flyco.tablayout.SlidingTabLayout;
import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.UserInfo;
import com.norretra.yxyap.net.Resource;
import com.norretra.yxyap.ui.activity.MyNoteActivity;
import com.norretra.yxyap.ui.activity.RankActivity;

import app.config.AppUtilsKt;
import app.ui.adapter.OrderStatusPagerAdapter;
import app.ui.base.BaseFragment;
import app.viewmodel.UserViewModel;

import f.q2.t.i0;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

public final class HomeFragment2 extends BaseFragment {
    /**
     * Maps a view id to the view found for it in the current fragment view; it is created on the
     * first lookup and emptied when the view is destroyed.
     */
    public HashMap viewCache15;

    @j.b.a.d_2
    public UserViewModel viewModel;

    /**
     * Built on the first getValue, not at construction. Using the child fragment manager ties the
     * pages' fragments to this fragment rather than to the activity.
     */
    public final Lazy pagerAdapter
            = LazyKt.lazy(new f.q2.s.a_2<OrderStatusPagerAdapter>() {
        @Override
        @j.b.a.d_2
        public final OrderStatusPagerAdapter m() {
            FragmentManager fragmentManager = HomeFragment2.super.getChildFragmentManager();
            i0.h(fragmentManager, "childFragmentManager");
            return new OrderStatusPagerAdapter(fragmentManager);
        }
    });

    private final OrderStatusPagerAdapter getPagerAdapter() {
        return (OrderStatusPagerAdapter) this.pagerAdapter.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, lookups after the view is recreated would return views from the
        // destroyed hierarchy.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache15 != null) {
            this.viewCache15.clear();
        }

    }

    @Override
    public android.view.View getCachedView(int i) {
        if (this.viewCache15 == null) {
            this.viewCache15 = new HashMap();
        }

        // Keys are boxed ids. A miss, including a stored null for an id absent from the layout,
        // falls through to findViewById again.
        View view = (View) this.viewCache15.get(i);
        if (view == null) {
            View fragmentView = HomeFragment2.super.getView();
            // Before the view exists, or after it is gone, there is nothing to search, so null is
            // returned and nothing is cached.
            if (fragmentView == null) {
                return null;
            }

            view = fragmentView.findViewById(i);
            this.viewCache15.put(i, view);
        }

        return view;
    }

    @Override
    public void initView() {
        ((ImageButton) this.getCachedView(R.id.ib_rank)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RankActivity.Companion companion = RankActivity.companion;
                // Starting RankActivity needs the host activity; the note button below follows the
                // same pattern for MyNoteActivity.
                androidx.fragment.app.FragmentActivity activity = HomeFragment2.this.getActivity();
                if (activity == null) {
                    i0.K();
                }

                i0.h(activity, "activity!!");
                companion.start(activity);
            }
        }));
        ((ImageButton) this.getCachedView(R.id.ib_note)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyNoteActivity.Companion companion = MyNoteActivity.companion;
                androidx.fragment.app.FragmentActivity activity = HomeFragment2.this.getActivity();
                if (activity == null) {
                    i0.K();
                }

                i0.h(activity, "activity!!");
                companion.start(activity);
            }
        }));
        ViewPager pager = (ViewPager) this.getCachedView(R.id.mViewpager);
        i0.h(pager, "mViewpager");
        pager.setAdapter(this.getPagerAdapter());
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        pager.setOffscreenPageLimit(3);
        ((SlidingTabLayout) this.getCachedView(R.id.mTablayout)).setViewPager(pager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) this.getCachedView(R.id.mTablayout);
        i0.h(tabLayout, "mTablayout");
        // Selecting tab 0 after binding makes the first page the one shown.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public boolean isForceLoad() {
        return true;
    }

    @Override
    public void loadData() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return
        // the same instance while the fragment lives.
        UserViewModel userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        i0.h(userViewModel, "ViewModelProviders.of(th\u2026serViewModel::class.java)");
        this.viewModel = userViewModel;
        if (userViewModel == null) {
            i0.Q("viewModel");
        }

        // With the fragment as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        userViewModel.getUserInfo().observe(this, new androidx.lifecycle.Observer<Resource<UserInfo>>() {
            @Override
            public final void onChanged(Resource<UserInfo> resource) {
                // Only the success code fills the views and marks the data as loaded. Any other
                // code shows the resource's message as a toast, and only while an activity is
                // attached.
                if (resource.getCode() == Resource.SUCCESS) {
                    TextView textView = (TextView) HomeFragment2.this.getCachedView(R.id.tv_name);
                    i0.h(textView, "tv_name");
                    UserInfo data = resource.getData();
                    // A null payload sets the text to null; the department line below does the
                    // same.
                    textView.setText(data != null ? data.getUsername() : null);
                    textView = (TextView) HomeFragment2.this.getCachedView(R.id.tv_dept);
                    i0.h(textView, "tv_dept");
                    data = resource.getData();
                    textView.setText(data != null ? data.getDeptName() : null);
                    HomeFragment2.this.markDataLoaded();
                } else {
                    androidx.fragment.app.FragmentActivity activity = HomeFragment2.this.getActivity();
                    if (activity != null) {
                        AppUtilsKt.toast(activity, resource != null ? resource.getMsg() : null);
                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @j.b.a.d_2
    public final UserViewModel getViewModel() {
        // The field is assigned only by loadData or setViewModel, so one of them must run before
        // this getter is used.
        UserViewModel model = this.viewModel;
        if (model == null) {
            i0.Q("viewModel");
        }

        return model;
    }

    public final void setViewModel(@j.b.a.d_2 UserViewModel viewModel) {
        i0.q(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }
}
