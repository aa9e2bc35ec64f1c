package com.norretra.yxyap;

import android.os.Looper;
import android.widget.EditText;

import com.norretra.yxyap.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.util.CommonUtils;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in, started once, and waiting for answers on the main looper. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server stand-in once per JVM on a free port of 127.0.0.1 and points the app at it. */
    static void startServer() {
        if (System.getProperty("yxyap.server.url") == null) {
            System.setProperty("yxyap.server.url", StubServer.start(0).baseUrl());
        }
    }

    /** Starts the server and logs in through the login screen, as a user does; the token is stored. */
    static void logIn(String account, String password) throws InterruptedException {
        startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        if (!waitUntil(login::isFinishing)) {
            throw new AssertionError("login failed");
        }
    }

    /** Stores a token the server doesn't know, so that the next request fails. */
    static void spoilToken() {
        RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtils.PreferenceKeys.PREFERENCES_NAME, 0)
                .edit().putString(CommonUtils.PreferenceKeys.KEY_USER_TOKEN, "spoilt").commit();
    }

    /** Idles the main looper until the condition holds; false after 10 s. */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
