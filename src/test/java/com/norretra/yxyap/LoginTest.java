/*
 * Drives the login screen against a local test server: login fills the account and password fields
 * and clicks the button. A correct password finishes the screen, stores a non-empty token and
 * starts the main screen. Blank fields or a wrong password toast a message, keep the screen open
 * and leave the token empty.
 */
package com.norretra.yxyap;

import android.content.Intent;
import android.widget.EditText;

import com.norretra.yxyap.ui.activity.LoginActivity;
import com.norretra.yxyap.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        // The server answers the request the login button sends, so it runs before any click.
        AppTestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordStoresTheTokenAndOpensTheMainScreen() throws Exception {
        login("test", "123456");
        // The login answer arrives asynchronously, so the test polls until the screen finishes
        // rather than checking right after the click.
        assertTrue(AppTestSupport.waitUntil(() -> activity.isFinishing()));
        assertFalse(UserPrefs.INSTANCE.getUserToken().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordToastTheirMessages() throws Exception {
        // An account of a single space is treated as empty, and both blank-field toasts are
        // checked at once, before any network answer could come.
        login(" ", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("test", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("test", "wrong");
        assertTrue(AppTestSupport.waitUntil(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        // A rejected login leaves the stored token as the empty string.
        assertEquals("", UserPrefs.INSTANCE.getUserToken());
    }
}
