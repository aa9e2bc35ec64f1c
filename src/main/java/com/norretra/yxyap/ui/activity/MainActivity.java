/*
 * Hosts a four-page tab screen in which radio buttons rb_1 to rb_4 switch a pager to pages 0 to 3
 * without animation, either when tapped or through setViewPagerCurrentItem, which clicks the
 * matching button. Views are fetched through _$_findCachedViewById, which remembers each lookup in
 * a map. One second after request runs, requestCheckVersion obtains the AppViewModel and observes
 * its version data, and a newer server version with a non-empty checksum opens a dialog whose
 * confirm action starts ApkUpdateIntentService. The back key goes through exit, which finishes
 * only on a second press within two seconds.
 */
package com.norretra.yxyap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.config.AppUtilsKt;
import app.config.BuildInfo;
import com.norretra.yxyap.R;
import com.norretra.yxyap.bean.ProductVersionInfo;
import com.norretra.yxyap.net.Resource;
import com.norretra.yxyap.service.upgrade.ApkUpdateIntentService;
import app.ui.adapter.MainTabPagerAdapter;
import app.ui.base.BaseActivity;
import app.ui.common.CommonDialog;
import com.norretra.yxyap.ui.widget.NoScollViewPager;
import app.util.CommonUtils;
import app.util2.VersionCompare;
import com.norretra.yxyap.viewmodel.AppViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.HashMap;

public final class MainActivity extends BaseActivity {
    public static final MainActivity.Companion Companion = new MainActivity.Companion();

    /**
     * Set only inside requestCheckVersion, so until the delayed check runs, this field and
     * getAppViewModel return null.
     */
    @NotNull
    public AppViewModel appViewModel;

    // Time of the last back press, used for the press-twice-to-exit check
    public long mExitTime;

    // Cache of views looked up by id
    public HashMap _$_findViewCache;

    @NotNull
    public final AppViewModel getAppViewModel() {
        return this.appViewModel;
    }

    public final void setAppViewModel(@NotNull AppViewModel appViewModel) {
        this.appViewModel = appViewModel;
    }

    /**
     * Observing with this activity as lifecycle owner ties delivery to the activity's lifecycle,
     * and each call adds another observer to the same LiveData.
     */
    private final void requestCheckVersion() {
        AppViewModel viewModel = ViewModelProviders.of(this).get(AppViewModel.class);
        this.appViewModel = viewModel;
        viewModel.getVersionLiveData().observe(this, new Observer<Resource<ProductVersionInfo>>() {
            @Override
            public void onChanged(Resource<ProductVersionInfo> resource) {
                // Responses with any code other than Resource.SUCCESS are dropped without a message.
                if (resource.getCode() == Resource.SUCCESS) {
                    String networkVersion = resource.getData().getVersion();
                    String fileMd5 = resource.getData().getFileMd5();
                    // Both the version string and the MD5 must be non-empty, and comparing the
                    // local VERSION_NAME against the server version must return exactly -1 for the
                    // dialog to appear; any other result shows nothing.
                    if (!TextUtils.isEmpty(networkVersion)
                            &&
                            !TextUtils.isEmpty(fileMd5)
                            &&
                            VersionCompare.compareVersion(BuildInfo.VERSION_NAME, networkVersion) == -1
                    ) {
                        showUpgradeDialog(fileMd5);
                    }
                }
            }
        });
    }

    private final void showUpgradeDialog(final String fileMd5) {
        CommonDialog dialog = new CommonDialog(MainActivity.this);
        dialog.setContent("\u68c0\u6d4b\u5230\u65b0\u7248\u672c\uff0c\u662f\u5426\u7acb\u5373\u66f4\u65b0\uff1f");
        dialog.setClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The APK always goes to the same file name in the download directory, so every
                // download targets one path; the server's MD5 is handed to the service along with
                // it.
                String localFile = CommonUtils.StoragePaths.INSTANCE.getDownloadDir()
                        + File.separator + "com.norretra.yxyap.apk";
                ApkUpdateIntentService.Companion.startDownload(MainActivity.this, localFile, fileMd5);
                return Unit.INSTANCE;
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a press, so holding back does not
        // call exit repeatedly; returning true keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void exit() {
        // Example: with mExitTime at 0, the first press gives a huge difference, so a toast shows
        // and mExitTime becomes the press time, say 10000; a press at 11500 gives 1500, not over
        // 2000, so the activity finishes, while one at 12500 gives 2500 and only shows the toast
        // again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            AppUtilsKt.toast(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u9886\u8def\u4e91\u5b66\u9662");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Goes through performClick rather than the pager so the button's click listener moves the
     * pager and the radio group shows the same page; values outside 0 to 3 return with no change.
     */
    public final void setViewPagerCurrentItem(int item) {
        int targetId;
        switch (item) {
            case 0:
                targetId = R.id.rb_1;
                break;
            case 1:
                targetId = R.id.rb_2;
                break;
            case 2:
                targetId = R.id.rb_3;
                break;
            case 3:
                targetId = R.id.rb_4;
                break;
            default:
                return;
        }
        ((AppCompatRadioButton) (_$_findCachedViewById(targetId))).performClick();
    }

    @Override
    public void initView() {
        ((NoScollViewPager) _$_findCachedViewById(R.id.mViewpager)).setOffscreenPageLimit(4);
        ((NoScollViewPager) _$_findCachedViewById(R.id.mViewpager)).setAdapter(new MainTabPagerAdapter(getSupportFragmentManager()));

        (_$_findCachedViewById(R.id.rb_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((NoScollViewPager) _$_findCachedViewById(R.id.mViewpager)).setCurrentItem(0, false);
            }
        });

        (_$_findCachedViewById(R.id.rb_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((NoScollViewPager) _$_findCachedViewById(R.id.mViewpager)).setCurrentItem(1, false);
            }
        });

        (_$_findCachedViewById(R.id.rb_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((NoScollViewPager) _$_findCachedViewById(R.id.mViewpager)).setCurrentItem(2, false);
            }
        });

        (_$_findCachedViewById(R.id.rb_4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((NoScollViewPager) _$_findCachedViewById(R.id.mViewpager)).setCurrentItem(3, false);
            }
        });
    }

    @Override
    public void request() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                requestCheckVersion();
            }
        }, (long) 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Clearing forces the next lookup of each id back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        // The map is created on first use. A lookup that finds nothing stores null, and because
        // get then returns null again, the next call repeats findViewById.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void initData() {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Launches this activity with a plain explicit intent carrying no extras or flags.
         */
        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }
}
