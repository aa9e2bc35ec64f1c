/*
 * Checks that the about screen shows the expected version label when it is opened through its
 * launcher.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norretra.yxyap.ui.activity.AboutAsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheAppVersion() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is caught from the host activity and then used to build the screen, so any
        // extras the launcher adds reach the activity as they would in the app.
        AboutAsActivity.LAUNCHER.start(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class, intent).setup().get();
        assertEquals("版本 1.3", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
