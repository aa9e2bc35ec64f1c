/*
 * Walks the profile path under Robolectric after AppTestSupport logs in. It finds the "mine" page
 * in MainActivity and opens UserInfoActivity from it. A small PNG is returned as the picked
 * avatar, and the test checks that the server's user record now serves those exact bytes. Last, it
 * hands the info screen's result code back to MainActivity and checks that the page loads the name
 * again.
 */
package com.norretra.yxyap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.norretra.yxyap.bean.UserInfo;
import com.norretra.yxyap.net.Resource;
import com.norretra.yxyap.ui.activity.MainActivity;
import com.norretra.yxyap.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.data.remote.UserRepository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Takes any root view, so the same lookup serves the fragment's view and the info activity's
     * decor view.
     */
    private static String name(View root) {
        return ((TextView) root.findViewById(R.id.tv_username)).getText().toString();
    }

    @Test
    public void pickedImageBecomesTheAvatarAndMineReloads() throws Exception {
        AppTestSupport.logIn("test", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_4).performClick();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", so index 3 is
        // the page that the fourth tab (rb_4) selects.
        View mine = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewpager + ":3").getView();
        assertTrue(AppTestSupport.waitUntil(() -> "张三".equals(name(mine))));
        main.findViewById(R.id.item_user_info).performClick();
        // Robolectric records the start but does not launch it, so the test builds
        // UserInfoActivity itself from the recorded intent.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), started.intent.getComponent().getClassName());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, started.intent).setup().get();
        assertTrue(AppTestSupport.waitUntil(() -> "张三".equals(name(info.getWindow().getDecorView()))));
        assertEquals("test", ((TextView) info.findViewById(R.id.tv_account)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_dept)).length() > 0);

        // The file sits in the app's own files directory so that the activity can read it through
        // a file Uri.
        File picked = new File(info.getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.layout_head).performClick();
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the pending ACTION_GET_CONTENT request as a picker would, with the file's Uri as
        // the result data.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(AppTestSupport.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful upload the info screen sets result code 1, and the test replays that
        // same code to MainActivity below.
        assertEquals(1, shadowOf(info).getResultCode());

        AtomicReference<Resource<UserInfo>> user = new AtomicReference<>();
        UserRepository.Companion.getInstance().getUserInfo().observeForever(user::set);
        assertTrue(AppTestSupport.waitUntil(() -> user.get() != null));
        // Downloading the new avatar URL and comparing it byte for byte shows that the server
        // stored exactly the picked file.
        try (InputStream in = new URL(user.get().getData().getHeadimgurl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }

        ((TextView) mine.findViewById(R.id.tv_username)).setText("");
        // The name was blanked just before this, so the wait that follows can only pass if the
        // page loads the user again after this result.
        shadowOf(main).receiveResult(started.intent, 1, null);
        assertTrue(AppTestSupport.waitUntil(() -> "张三".equals(name(mine))));
    }
}
