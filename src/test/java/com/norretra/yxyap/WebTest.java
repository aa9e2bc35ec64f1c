/*
 * Exercises CommonWebActivity, which hosts its page in the AgentWeb WebView. Each test starts it
 * through Companion.start from a plain host activity and reaches the WebView through the frame
 * that AgentWeb adds. Page events are driven through ShadowWebView, since Robolectric's WebView
 * loads nothing. One test checks which title wins; the other checks how back presses walk the page
 * history.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norretra.yxyap.ui.activity.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private static final String PAGE = "http://127.0.0.1/pages/web/cloud_academy/pdf.html?objectId=103";

    /**
     * The start helper only records an intent on the host, so the activity under test is built
     * from that recorded intent.
     */
    private static CommonWebActivity open(String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebActivity.Companion.start(host, PAGE, title);
        return Robolectric.buildActivity(CommonWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The WebView the app put into frame_layout_webview (inside AgentWeb's own frame). */
    private static WebView webView(CommonWebActivity activity) {
        ViewGroup frame = activity.findViewById(R.id.frame_layout_webview);
        // The first child of frame_layout_webview is the frame that AgentWeb builds, and that
        // frame's first child is the WebView; the progress bar comes second.
        return (WebView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void loadsTheUrlInItsFrameAndKeepsAGivenTitle() {
        CommonWebActivity web = open("讲义");
        WebView view = webView(web);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        // A page title arrives after the activity was given "讲义", and the given title must stay.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "pdf.html");
        assertEquals("讲义", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // Without a title the page's own title is shown.
        CommonWebActivity untitled = open(null);
        WebView other = webView(untitled);
        shadowOf(other).getWebChromeClient().onReceivedTitle(other, "讲义全文");
        assertEquals("讲义全文", ((TextView) untitled.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        CommonWebActivity web = open("讲义");
        WebView view = webView(web);
        ShadowWebView shadow = shadowOf(view);
        // The first page has to be in the history as well, or after the second push there would be
        // nothing to go back to.
        shadow.pushEntryToHistory(PAGE);
        // A link on the page opens in the same view (Robolectric's WebView loads nothing, so the test pushes its history).
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "&page=2"));
        assertEquals(PAGE + "&page=2", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(PAGE + "&page=2");
        // With two history entries the first back press calls goBack once and leaves the activity
        // open. ShadowWebView then stands at the first entry, so the second back press finds no
        // history and finishes the activity.
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
