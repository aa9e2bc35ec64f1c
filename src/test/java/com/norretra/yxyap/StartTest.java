/*
 * Checks the app's start: the running application is XApp, the package's launch intent targets the
 * login screen, and that screen, built from the launch intent, shows the account field and the
 * login button.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norretra.yxyap.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLoginScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof XApp);
        // The package manager gives the launcher activity's intent, so this checks which screen
        // opens first.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.et_account));
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }
}
