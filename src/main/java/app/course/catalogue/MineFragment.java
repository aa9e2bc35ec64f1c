/*
 * Backs the "mine" tab, which holds the user's profile header and a list of setting rows. initView
 * wires five rows: user info, opened for a result, change password, clear cache through a confirm
 * dialog, about, and log out through a confirm dialog. loadData observes the MineViewModel's user
 * info and fills in the username, a join-date line and the avatar, or shows a toast with the
 * message on failure. The login token is kept in preferences through a PreferenceDelegate, and
 * logout clears it. The cache-size label is recomputed on each visibility-hint change and after a
 * cache clear.
 */
package app.course.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.UserInfo;
import com.norretra.yxyap.net.Resource;
import com.norretra.yxyap.ui.activity.AboutAsActivity;
import com.norretra.yxyap.ui.activity.ChangePswActivity;
import com.norretra.yxyap.ui.activity.LoginActivity;
import com.norretra.yxyap.ui.activity.UserInfoActivity;
import com.norretra.yxyap.ui.widget.RoundImageView;

import app.config.AppUtilsKt;
import app.activity.ActivityStack;
import app.ui.base.BaseFragment;
import app.ui.common.CommonDialog;
import app.util2.CacheUtils;
import app.util2.ImageLoader;
import app.util2.PreferenceDelegate;
import app.viewmodel.MineViewModel;

import f.q2.t.i0;
import f.q2.t.j0;
import f.y1;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class MineFragment extends BaseFragment {
    /**
     * Holds the property reference for spToken; entry 0 is the only element and is passed to the
     * delegate on every read and write.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MineFragment.class), "spToken", "getSpToken()Ljava/lang/String;"))};
    /**
     * Stores the token in preferences under "USER_TOKEN", with an empty string as its default.
     */
    public final PreferenceDelegate spToken$delegate = new PreferenceDelegate("USER_TOKEN", "");
    public HashMap viewCache;
    @j.b.a.d_2
    public
    MineViewModel viewModel;
    /**
     * Request code for the user-info screen. onActivityResult compares against this field, so both places always
     * use the same value.
     */
    public int requestCode = 2;

    private final void logout() {
        // All activities in ActivityStack are finished first, then the token is cleared, then the
        // login screen is started. The intent is built from getContext() but launched through getActivity(). When getActivity()
        // returns null the token is still cleared, but nothing is started.
        ActivityStack.INSTANCE.finishAll();
        setSpToken("");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Writes go through the delegate, so the new token is stored in preferences rather than in a
     * field.
     */
    private final void setSpToken(String token) {
        spToken$delegate.setValue(this, $$delegatedProperties[0], token);
    }

    /**
     * The cache is cleared only when the dialog's click listener runs ClearCacheAction; opening
     * the dialog changes nothing.
     */
    private final void showClearCacheDialog() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null) {
            i0.K();
        }
        i0.h(activity, "activity!!");
        CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setContent("确定要清除所有缓存吗？");
        commonDialog.setClickListener(new ClearCacheAction());
        commonDialog.show();
    }

    /**
     * The logout work runs only through LogoutAction, which is set as the dialog's click listener.
     */
    private final void showLogoutDialog() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null) {
            i0.K();
        }
        i0.h(activity, "activity!!");
        CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setContent("确定要退出登录吗？");
        commonDialog.setClickListener(new LogoutAction());
        commonDialog.show();
    }

    /**
     * findCachedViewById returns null before the view exists, so a visibility-hint call that comes
     * earlier skips the update and does not fail.
     */
    private final void updateCacheSize() {
        try {
            TextView textView = (TextView) findCachedViewById(R.id.tv_cache_size);
            if (textView != null) {
                textView.setText(CacheUtils.getCacheSize(getContext()));
            }
        } catch (Throwable e) {
            // Any throwable from the lookup or the size calculation is rethrown unchanged, without
            // being wrapped.
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads go through the same delegate and property reference as setSpToken.
     */
    private final String getSpToken() {
        return (String) spToken$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @j.b.a.d_2
    public final MineViewModel getViewModel() {
        MineViewModel mineViewModel = viewModel;
        if (mineViewModel == null) {
            i0.Q("viewModel");
        }
        return mineViewModel;
    }

    public final void setViewModel(@j.b.a.d_2 MineViewModel mineViewModel) {
        i0.q(mineViewModel, "<set-?>");
        viewModel = mineViewModel;
    }

    @Override
    public void setUserVisibleHint(boolean value) {
        super.setUserVisibleHint(value);
        // The cache size is recomputed on every setUserVisibleHint call, whatever the flag's value.
        updateCacheSize();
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
        ((LinearLayout) findCachedViewById(R.id.item_user_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The requestCode field passed here is the same value onActivityResult checks.
                UserInfoActivity.LAUNCHER.startForResult(MineFragment.this, requestCode);
            }
        });
        ((LinearLayout) findCachedViewById(R.id.item_change_psw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChangePswActivity.Companion companion = ChangePswActivity.Companion;
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity == null) {
                    i0.K();
                }
                i0.h(activity, "activity!!");
                companion.start(activity);
            }
        });
        ((LinearLayout) findCachedViewById(R.id.item_clean_cache)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showClearCacheDialog();
            }
        });
        ((LinearLayout) findCachedViewById(R.id.item_about_us)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AboutAsActivity.AboutAsActivityLauncher aboutAsActivityLauncher = AboutAsActivity.LAUNCHER;
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity == null) {
                    i0.K();
                }
                i0.h(activity, "activity!!");
                aboutAsActivityLauncher.start(activity);
            }
        });
        ((LinearLayout) findCachedViewById(R.id.item_log_out)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showLogoutDialog();
            }
        });
    }

    /**
     * Overrides the base class flag to return true for this fragment.
     */
    @Override
    public boolean isForceLoad() {
        return true;
    }

    /**
     * Example: with requestCode 2, a result of (2, 1) reloads the user info, while (2, 0) or any
     * other request code does nothing beyond the super call.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, @j.b.a.e_2 Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        if (reqCode == this.requestCode && resultCode == 1) {
            loadData();
        }
    }

    /**
     * Each call registers a new observer on getUserInfo() with this fragment as lifecycle owner.
     */
    @Override
    public void loadData() {
        MineViewModel mineViewModel = ViewModelProviders.of(this).get(MineViewModel.class);
        i0.h(mineViewModel, "ViewModelProviders.of(th\u2026serViewModel::class.java)");
        this.viewModel = mineViewModel;
        if (mineViewModel == null) {
            i0.Q("viewModel");
        }
        mineViewModel.getUserInfo().observe(this, new Observer<Resource<UserInfo>>() {
            @Override
            public final void onChanged(Resource<UserInfo> resource) {
                TextView textView;
                if (resource.getCode() == Resource.SUCCESS) {
                    TextView tv_username = (TextView) findCachedViewById(R.id.tv_username);
                    i0.h(tv_username, "tv_username");
                    UserInfo data = resource.getData();
                    tv_username.setText(data != null ? data.getUsername() : null);
                    // The pattern gives a year-month-day date with CJK separators; the text after
                    // the date is a fixed suffix.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    if (data == null) {
                        i0.K();
                    }
                    textView = (TextView) findCachedViewById(R.id.tv_title);
                    i0.h(textView, "tv_title");
                    // The join time is passed to format as a Long, which SimpleDateFormat reads as
                    // milliseconds since the epoch in the device time zone.
                    textView.setText(simpleDateFormat.format(Long.valueOf(data.getJoinLearningTime())) + "加入，我要好好学习天天向上~");
                    // TextUtils.isEmpty is true for both null and "", so a missing avatar URL
                    // falls back to the bundled default image.
                    if (TextUtils.isEmpty(resource.getData().getHeadimgurl())) {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        androidx.fragment.app.FragmentActivity activity = getActivity();
                        if (activity == null) {
                            i0.K();
                        }
                        i0.h(activity, "activity!!");
                        int defaultHead = R.drawable.my_toux_ques;
                        RoundImageView iv_head = (RoundImageView) findCachedViewById(R.id.iv_head);
                        i0.h(iv_head, "iv_head");
                        imageLoader.displayImage(activity, Integer.valueOf(defaultHead), iv_head);
                    } else {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        androidx.fragment.app.FragmentActivity activity = getActivity();
                        if (activity == null) {
                            i0.K();
                        }
                        i0.h(activity, "activity!!");
                        String headimgurl = resource.getData().getHeadimgurl();
                        RoundImageView iv_head = (RoundImageView) findCachedViewById(R.id.iv_head);
                        i0.h(iv_head, "iv_head");
                        imageLoader.displayImage(activity, headimgurl, iv_head);
                    }
                    // Data is marked as loaded only on success; the failure path below only shows
                    // a toast and leaves the shown profile as it was.
                    markDataLoaded();
                    return;
                }
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    String msg = resource != null ? resource.getMsg() : null;
                    if (msg == null) {
                        i0.K();
                    }
                    AppUtilsKt.toast(activity, msg);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through as is; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Set as the clear-cache dialog's listener; m() runs clearCache and returns y1.a.
     */
    public final class ClearCacheAction extends j0 implements f.q2.s.a_2<y1> {
        public ClearCacheAction() {
            super(0);
        }

        public final void clearCache() {
            // Clearing uses getContext(), while the toast needs a non-null activity and is skipped
            // without one.
            CacheUtils.clearAllCache(MineFragment.this.getContext());
            androidx.fragment.app.FragmentActivity activity = MineFragment.this.getActivity();
            if (activity != null) {
                AppUtilsKt.toast(activity, "缓存已清除成功！");
            }
            // The label is recomputed after clearing, so it shows the new cache size.
            updateCacheSize();
        }

        @Override
        public y1 m() {
            clearCache();
            return y1.a;
        }
    }

    /**
     * Set as the logout dialog's listener; m() calls the fragment's private logout and returns
     * y1.a.
     */
    public final class LogoutAction extends j0 implements f.q2.s.a_2<y1> {
        public LogoutAction() {
            super(0);
        }

        public final void logout() {
            MineFragment.this.logout();
        }

        @Override
        public y1 m() {
            logout();
            return y1.a;
        }
    }
}
