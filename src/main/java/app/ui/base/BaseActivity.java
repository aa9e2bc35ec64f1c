/*
 * Base activity that sets a fixed start-up order and shared services for the app's screens.
 * onCreate sets the layout from getLayoutId, makes the status bar light and pushes the activity
 * onto ActivityStack. onDestroy dismisses any loading dialog, removes the activity from the stack
 * and cancels the shared toast held by CommonUtils. Only one LoadingDialog is held at a time,
 * because showing a new one first dismisses the old one. getResources resets the configuration to
 * defaults on each call, and views found by id are stored per activity.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norretra.yxyap.R;
import app.ui.common.LoadingDialog;
import app.util2.StatusBarUtil;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity  {
    /**
     * The dialog most recently created by showLoadingDialog, or null before the first one.
     */
    @Nullable
    public LoadingDialog loadingDialog;
    public abstract void initData();

    public abstract void request();

    public abstract void initView();

    public abstract int getLayoutId();

    // Calls showLoadingDialog, using false for cancelable when bit 1 of the mask is set.
    public static void showLoadingDialogDefault(BaseActivity activity, boolean cancelable, int mask, Object marker) {
        if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
        }
        // Example: mask 1 always shows a non-cancelable dialog; mask 0 passes cancelable through
        // unchanged.
        activity.showLoadingDialog((mask & 1) != 0 ? false : cancelable);
    }

    public final void dismissLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        // Only a dialog that is showing is dismissed, and the field keeps its reference either
        // way.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Nullable
    public final LoadingDialog getLoadingDialog() {
        return this.loadingDialog;
    }

    // Applies a default configuration to the resources before returning them.
    @Override
    @NotNull
    public Resources getResources() {
        Resources res =super.getResources();

        Configuration config = new Configuration();
        // setToDefaults sets fontScale to 1, so scaled text does not follow the system font size
        // setting. This update runs on every getResources call.
        config.setToDefaults();
        i0.h(res, "res");
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the hooks so that they can find views. The hooks run in
        // the order initData, initView, request.
        this.setContentView(this.getLayoutId());
        StatusBarUtil.INSTANCE.setLightStatusBar(this, this.getWindow());
        app.activity.ActivityStack.INSTANCE.push(this);
        this.initData();
        this.initView();
        this.request();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window does not outlive the
        // activity.
        dismissLoadingDialog();
        super.onDestroy();
        app.activity.ActivityStack.INSTANCE.remove(this);
        // The toast sits in a shared static field. It is cancelled and the field cleared here,
        // whichever activity showed it.
        Toast toast = app.util.CommonUtils.toast;
        if(toast != null) {
            if(toast != null) {
                toast.cancel();
            }

            app.util.CommonUtils.toast = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setLoadingDialog(@Nullable LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;

    }

    public final void showLoadingDialog(boolean cancelable) {
        // Dismissing first keeps one dialog on screen; the old reference is then replaced.
        this.dismissLoadingDialog();
        this.loadingDialog = new LoadingDialog(this, cancelable);
        Dialog dialog = this.loadingDialog;
        if(dialog != null) {
           dialog.show();
        }
    }

    /**
     * Maps a view id to its View. getCachedView creates it on first use and clearViewCache empties
     * it.
     */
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
        // A null result from findViewById is stored too, but get returns null for it, so that id
        // is looked up again next time.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
    /**
     * If the layout has ib_back, this makes it visible and makes a click finish the activity.
     * Layouts without it are left as they are.
     */
    public final void initBackButton() {
        if((ImageButton)this.getCachedView(R.id.ib_back) != null) {
            ImageButton btn = (ImageButton)this.getCachedView(R.id.ib_back);
            i0.h(btn, "ib_back");
            btn.setVisibility(View.VISIBLE);
            ((ImageButton)this.getCachedView(R.id.ib_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseActivity.this.finish();
                }
            });
        }
    }


}
