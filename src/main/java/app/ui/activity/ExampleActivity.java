/*
 * Connects an activity to an ExampleViewModel and watches that model's example-info live data,
 * showing a toast for every result that is not a success. BaseActivity.onCreate calls initData
 * after the content view is set, so the observer is registered once each time the activity is
 * created. initView and request do nothing here. The model is kept in a field that getViewModel
 * and setViewModel expose, and views found by id are stored per activity.
 */
package app.ui.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.config.AppUtilsKt;
import app.ui.base.BaseActivity;
import app.viewmodel.ExampleViewModel;

import com.norretra.yxyap.bean.ExampleInfo;
import com.norretra.yxyap.net.Resource;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class ExampleActivity extends BaseActivity {

    /**
     * Maps a view id to its View. getCachedView creates it on first use and clearViewCache empties
     * it.
     */
    public HashMap exampleViewCache;

    @Override
    public void clearViewCache() {
        HashMap cache = this.exampleViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public View getCachedView(int id) {
        if(this.exampleViewCache == null) {
            this.exampleViewCache = new HashMap();
        }

        View view = (View)this.exampleViewCache.get(Integer.valueOf(id));
        // findViewById runs only on a miss. A null result is stored too, but get returns null for
        // it, so that id is looked up again on the next call.
        if(view == null) {
            view = this.findViewById(id);
            this.exampleViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void initData() {
        // The model is scoped to this activity, so a recreated activity gets the same instance
        // back and keeps its live data.
        ExampleViewModel model = ViewModelProviders.of(this).get(ExampleViewModel.class);
        i0.h(model, "ViewModelProviders.of(th\u2026pleViewModel::class.java)");
        this.viewModel = model;
        ExampleViewModel currentModel = this.viewModel;
        if(currentModel == null) {
            i0.Q("viewModel");
        }

        // With this activity as lifecycle owner, onChanged runs only while the activity is at
        // least started, and the observer is dropped when it is destroyed.
        currentModel.getExampleInfoLiveData().observe(this, new Observer<Resource<ExampleInfo>>() {
            @Override
            public final void onChanged(Resource<ExampleInfo> resource) {
                String msg = null;
                // Success means non-null data and code Resource.SUCCESS. Anything else, including a null
                // resource, takes the toast branch with the server's message, or the default one.
                ExampleInfo exampleInfo = null != resource?resource.getData():null;
                if(null != exampleInfo && resource.getCode() == Resource.SUCCESS) {
                    exampleInfo = resource.getData();
                } else {
                    if(resource != null) {
                        msg = resource.getMsg();
                    }
                    if(msg == null) {
                       // The default message is used both for a null resource and for a failed
                       // resource that carries no message.
                       msg = Resource.Companion.getErrorMsg();
                    }

                    AppUtilsKt.toast(ExampleActivity.this, msg);
                }

            }
        });


    }

    @Override
    public void initView() {}

    @Override
    public void request() {}

    @Override
    public int getLayoutId() {
        return com.norretra.yxyap.R.layout.activity_example;
    }

    /**
     * Assigned in initData. getViewModel checks it for null before returning it.
     */
    @NotNull
    public ExampleViewModel viewModel;

    @NotNull
    public final ExampleViewModel getViewModel() {
        ExampleViewModel currentModel = this.viewModel;
        if(currentModel == null) {
            i0.Q("viewModel");
        }

        return currentModel;
    }

    public final void setViewModel(@NotNull ExampleViewModel viewModel) {
        i0.q(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }
}
