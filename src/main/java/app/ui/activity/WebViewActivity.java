/*
 * Base for screens that show a web page through AgentWeb and pass page events to overridable
 * hooks. loadUrl builds the AgentWeb on first use with this activity's two client objects; later
 * calls only load a new URL into it. The chrome client passes progress to onWebProgressChanged and
 * puts page titles into tv_title when isTitleUpdateEnabled allows. The view client reports each
 * link to onUrlOverride and keeps http and https links in the same web view. Pause, resume and
 * destroy are passed to the AgentWeb's web lifecycle, and back walks page history first when
 * isWebBackEnabled.
 */
package app.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;
import com.orhanobut.logger.Logger;
import com.norretra.yxyap.R;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class WebViewActivity extends BaseActivity {

    /**
     * Both clients are built in the constructor, so they exist before loadUrl hands them to the
     * AgentWeb builder.
     */
    public final WebViewActivity.H5WebViewClient webClient;
    public final WebViewActivity.H5ChromeClient chromeClient;
    /**
     * Null until the first loadUrl. Back handling and the lifecycle callbacks skip it while it is
     * null.
     */
    @Nullable
    public AgentWeb agentWeb;

    /**
     * Empty by default. Called for each progress update with the value WebChromeClient reports,
     * from 0 to 100.
     */
    public void onWebProgressChanged(@Nullable WebView view, int progress) {
    }

    /**
     * Empty by default. Called before each intercepted navigation, always with a non-null view and
     * URL.
     */
    public void onUrlOverride(@Nullable WebView view, @Nullable String url) {
    }

    @Nullable
    public final AgentWeb getAgentWeb() {
        return this.agentWeb;
    }

    public final void setAgentWeb(@Nullable AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /**
     * A subclass returns false to keep the text in tv_title fixed while pages load.
     */
    public boolean isTitleUpdateEnabled() {
        return true;
    }

    /**
     * A subclass returns false so that back closes the activity even when the page has history.
     */
    public boolean isWebBackEnabled() {
        return true;
    }

    @Override
    public void initData() {
    }

    /**
     * Shows ib_back, if the layout has it, and makes it finish the activity.
     */
    @Override
    public void initView() {
        this.initBackButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    public HashMap webViewCache;

    @Override
    public void clearViewCache() {
        HashMap cache = this.webViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public View getCachedView(int id) {
        if(this.webViewCache == null) {
            this.webViewCache = new HashMap();
        }

        View view = (View)this.webViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.webViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        AgentWeb web;
        if(this.isWebBackEnabled()) {
            web = this.agentWeb;
            // back() returns true when it used the press to go back in page history; only then is
            // super skipped. Example: two pages deep, the first press returns to the first page
            // and a later press, with no history left, finishes the activity.
            if(web != null && web.back()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The web lifecycle is destroyed before super.onDestroy, while the activity still exists.
        AgentWeb web = this.agentWeb;
        if(web != null) {
            if(web == null) {
               i0.K();
            }

            web.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and resume are passed to the web lifecycle before the activity's own callbacks
        // run.
        AgentWeb web = this.agentWeb;
        if(web != null) {
            if(web == null) {
                i0.K();
            }

            web.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        AgentWeb web = this.agentWeb;
        if(web != null) {
            if(web == null) {
               i0.K();
            }

            web.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    public final void loadUrl(@Nullable String url,@NotNull ViewGroup parentView) {
        i0.q(parentView, "parentView");
        AgentWeb web = this.agentWeb;
        // The first call builds the AgentWeb inside parentView at match-parent size, with
        // a #D7AB6F progress indicator. Later calls reuse it and ignore parentView.
        if(web == null) {
            this.agentWeb = AgentWeb.with(this).setAgentWebParent(parentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(Color.parseColor("#D7AB6F")).setWebChromeClient(this.chromeClient).setWebViewClient(this.webClient).createAgentWeb().ready().go(url);
        } else {
            // If the existing AgentWeb has no URL loader, the call does nothing.
            IUrlLoader urlLoader = web.getUrlLoader();
            if(urlLoader != null) {
                urlLoader.loadUrl(url);
                return;
            }
        }

    }

    public WebViewActivity() {
        this.webClient = new WebViewActivity.H5WebViewClient();
        this.chromeClient = new WebViewActivity.H5ChromeClient();
    }

    // Calls loadUrl, using the web view frame layout as parent when bit 2 of the mask is set.
    public static void loadUrlDefault(WebViewActivity activity, String url,ViewGroup parentView, int mask, Object marker) {
        ViewGroup parent = parentView;
        if(marker != null) {
            // A non-null marker always throws, so only a null marker gets through to loadUrl.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
        } else {
            // Example: mask 2 replaces parentView with the cached frame_layout_webview; mask 0
            // passes parentView as given.
            if((mask & 2) != 0) {
                parent = (FrameLayout)activity.getCachedView(R.id.frame_layout_webview);
                i0.h(parent, "frame_layout_webview");
            }

            activity.loadUrl(url, parent);
        }
    }

    /**
     * Passes Chrome events from the web view to this activity's hooks.
     */
    private class H5ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(@Nullable WebView view, int progress) {
            WebViewActivity.this.onWebProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(@Nullable WebView view,@Nullable String title) {
            super.onReceivedTitle(view, title);
            // tv_title is looked up with findViewById on each title rather than through the view
            // cache. It is null when the layout has no such view, and then the title is ignored.
            TextView titleView = (TextView)WebViewActivity.this.findViewById(R.id.tv_title);
            if(null != titleView && WebViewActivity.this.isTitleUpdateEnabled()) {
                titleView.setText(title);
            }

        }
    }

    /**
     * Decides how link navigation inside the page is handled, after logging it and telling
     * onUrlOverride.
     */
    private class H5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(@Nullable WebView view,@Nullable String url) {
            if(null != view && null != url) {
                Logger.e(url);
                WebViewActivity.this.onUrlOverride(view, url);
                // Only http and https URLs are loaded, in the same view. Any other scheme, or a
                // null view or URL, is not loaded, because true is returned on every path and the
                // WebView does not load it itself.
                if(url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
            }

            return true;
        }
    }
}
