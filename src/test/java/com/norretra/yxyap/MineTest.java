/*
 * Covers the profile page of the main screen: the user's details and cache size, clearing the
 * cache after a confirming dialog, opening the change-password and about screens, and logging out.
 * text reads a view inside the page-3 fragment found by its pager tag, and next returns the class
 * of the next started activity. Because of this, each click's result is checked right after the
 * click.
 */
package com.norretra.yxyap;

import android.view.View;
import android.widget.TextView;

import com.norretra.yxyap.ui.activity.AboutAsActivity;
import com.norretra.yxyap.ui.activity.ChangePswActivity;
import com.norretra.yxyap.ui.activity.LoginActivity;
import com.norretra.yxyap.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;

import app.util.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn("test", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Activities started during setup are dropped so next() only sees those started by the
        // test's own clicks.
        shadowOf(main).clearNextStartedActivities();
    }

    private String text(int id) {
        // The page-3 fragment exists only once its page has been shown, which the rb_4 click in
        // each test ensures.
        View mine = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewpager + ":3").getView();
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserClearsTheCacheAndOpensItsScreens() throws Exception {
        File cached = new File(main.getCacheDir(), "big");
        // A 2 MB file in the cache dir makes the shown size end in MB; once clearing deletes it,
        // the size drops to KB.
        new RandomAccessFile(cached, "rw").setLength(2 * 1024 * 1024);
        main.findViewById(R.id.rb_4).performClick();
        // The profile loads from the server, so the test waits for the user name before reading
        // the other fields.
        assertTrue(AppTestSupport.waitUntil(() -> "张三".equals(text(R.id.tv_username))));
        // The expected date is formatted from the same epoch milliseconds with the JVM's default
        // time zone, so it matches the screen in whatever zone the tests run.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(1546300800000L) + "加入，我要好好学习天天向上~", text(R.id.tv_title));
        assertTrue(text(R.id.tv_cache_size), text(R.id.tv_cache_size).endsWith("MB"));

        main.findViewById(R.id.item_clean_cache).performClick();
        // Cancelling must leave the file in place; only the confirming button clears the cache.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(cached.exists());
        main.findViewById(R.id.item_clean_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals("缓存已清除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertTrue(text(R.id.tv_cache_size), text(R.id.tv_cache_size).endsWith("KB"));

        main.findViewById(R.id.item_change_psw).performClick();
        assertEquals(ChangePswActivity.class.getName(), next());
        main.findViewById(R.id.item_about_us).performClick();
        assertEquals(AboutAsActivity.class.getName(), next());
    }

    @Test
    public void logoutFinishesAllClearsTheTokenAndOpensLogin() {
        main.findViewById(R.id.rb_4).performClick();
        // A second open screen shows that logout finishes every screen, not just the main one.
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        main.findViewById(R.id.item_log_out).performClick();
        // The logout click only opens a dialog; nothing finishes until it is confirmed.
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(main.isFinishing() && about.isFinishing());
        // Confirmed logout empties the stored token and starts the login screen.
        assertEquals("", UserPrefs.INSTANCE.getUserToken());
        assertEquals(LoginActivity.class.getName(), next());
    }
}
