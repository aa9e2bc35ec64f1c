/*
 * Tests the change-password screen for one account: the local checks on the three fields, the
 * server refusing a wrong old password, and a successful change that replaces the stored token.
 * The test keeps track of the current password so that the @After step can put the account back,
 * however the test ends.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norretra.yxyap.ui.activity.ChangePswActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePswTest {

    private ChangePswActivity activity;
    /**
     * This is the password the server currently holds, so the cleanup knows which one to log in
     * with.
     */
    private String password = "123456";

    private String change(String old, String psw, String again) {
        ((EditText) activity.findViewById(R.id.et_psw_old)).setText(old);
        ((EditText) activity.findViewById(R.id.et_psw_new)).setText(psw);
        ((EditText) activity.findViewById(R.id.et_psw_new_again)).setText(again);
        // Toasts are cleared first so that the latest one comes from this click. Reading it
        // straight away catches only the checks done without the server.
        ShadowToast.reset();
        activity.findViewById(R.id.mTitle2).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean changed(String old, String psw) throws InterruptedException {
        change(old, psw, psw);
        // Server answers arrive later, so the success toast is polled for, and the password is
        // updated only on success.
        boolean ok = AppTestSupport.waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        if (ok) {
            password = psw;
        }
        return ok;
    }

    @Test
    public void checksThenChangesAndStoresTheNewToken() throws Exception {
        AppTestSupport.logIn("lisi", "123456");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is cleared so that the next started activity is the one from start.
        shadowOf(mine).clearNextStartedActivities();
        ChangePswActivity.Companion.start(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        activity = Robolectric.buildActivity(ChangePswActivity.class, intent).setup().get();
        // A lone space counts as an empty field.
        assertEquals("请输入原始密码", change(" ", "abc123", "abc123"));
        // The blank-password message wins even though the two fields differ, so the blank check
        // must run before the comparison.
        assertEquals("请输入新密码", change("123456", " ", ""));
        assertEquals("两次输入的密码不一致", change("123456", "abc123", "abc124"));
        change("wrong", "abc123", "abc123");
        // The wrong old password passes the local checks and is refused by the server, so that
        // toast is awaited.
        assertTrue(AppTestSupport.waitUntil(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast())));

        String token = UserPrefs.INSTANCE.getUserToken();
        assertTrue(changed("123456", "abc123"));
        assertNotEquals(token, UserPrefs.INSTANCE.getUserToken());
        // the server dropped the old token: changing it back works only with the stored new one
        assertTrue(changed("abc123", "123456"));
    }

    @After
    public void restorePassword() throws Exception {
        // JUnit runs this even after a failed assertion, which returns the account to its usual
        // password for the tests that follow.
        if (!password.equals("123456")) {
            AppTestSupport.logIn("lisi", password);
            changed(password, "123456");
        }
    }
}
