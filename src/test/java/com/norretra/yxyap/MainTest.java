/*
 * Checks the main screen for a logged-in user. The bottom radio buttons move the pager to their
 * pages, the back key needs a second press within a time window to exit, and after a one-second
 * delay a newer version on the server opens an upgrade dialog. setUp logs in before building the
 * screen, so every test starts from the main screen with a valid token.
 */
package com.norretra.yxyap;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norretra.yxyap.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.course.catalogue.CategoryFragment;
import app.course.catalogue.HomeFragment;
import app.course.catalogue.HomeFragment2;
import app.course.catalogue.MineFragment;
import app.ui.common.CommonDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.logIn("test", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void radioButtonsSwitchTheFourTabs() {
        ViewPager pager = main.findViewById(R.id.mViewpager);
        // Buttons are clicked out of order, so each check shows that the click itself selects the
        // page; button i goes with pages[i] and tabs[i], e.g. rb_4 with page 3 and MineFragment.
        int[] buttons = {R.id.rb_4, R.id.rb_2, R.id.rb_3, R.id.rb_1};
        int[] pages = {3, 1, 2, 0};
        Class<?>[] tabs = {MineFragment.class, CategoryFragment.class, HomeFragment2.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
            // Fragment pager adapters tag each page's fragment "android:switcher:<pager
            // id>:<position>", which finds the fragment actually at that page.
            assertTrue(tabs[i].isInstance(main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.mViewpager + ":" + pages[i])));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出领路云学院", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting past the window makes the next press count as a first press again: it only
        // toasts, and the third press, inside the second press's window, finishes the screen.
        Thread.sleep(2100); // the window is measured by System.currentTimeMillis
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerServedVersionOpensTheUpgradeDialogAfterOneSecond() throws Exception {
        // The field is still null right after setup, before the main looper is advanced.
        assertNull(main.appViewModel);
        // Advancing the main looper's clock by one second runs the delayed version check; the
        // dialog then still waits on the server's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否立即更新？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }
}
