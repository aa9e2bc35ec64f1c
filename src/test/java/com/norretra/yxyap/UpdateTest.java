/*
 * Follows an app update from the upgrade dialog through download, MD5 check and install.
 * Confirming the dialog starts the download service with a local path and expected MD5; running
 * that service produces the file and an install intent. UpdateManager is then driven directly on
 * the same file. A matching MD5 reuses the file and installs again with no listener events; a
 * non-matching one reports start, progress and error, deletes the file and installs nothing.
 */
package com.norretra.yxyap;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.norretra.yxyap.service.upgrade.ApkUpdateIntentService;
import com.norretra.yxyap.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.common.CommonDialog;
import app.update.UpdateListener;
import app.update.UpdateManager;
import app.util2.Md5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * A copy-on-write list lets listener callbacks add events from other threads while the test
     * reads them.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * A field, not a local, so the waitUntil lambda can assign the intent it finds.
     */
    private Intent install;

    /** Both installs share one test: FileProvider keeps its roots for the JVM, the external dir is per test. */
    @Test
    public void confirmDownloadsChecksInstallsAndReusesTheCachedApk() throws Exception {
        AppTestSupport.logIn("test", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the main looper one second runs the delayed version check that opens the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog));
        // Activities started during setup are dropped so the next started one is the install
        // intent.
        shadowOf(main).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(ApkUpdateIntentService.class.getName(), service.getComponent().getClassName());
        File apk = new File(service.getStringExtra("localFile"));
        String md5 = service.getStringExtra("fileMd5");
        // The recorded service intent is only recorded, not run, so the service is created and
        // started by hand with flags 0 and start id 1.
        Robolectric.buildService(ApkUpdateIntentService.class, service).create().startCommand(0, 1);
        assertTrue(AppTestSupport.waitUntil(() -> (install = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install data is a FileProvider content URI under the download root named after the
        // file, and the read-grant flag lets the installer open it.
        assertEquals(Uri.parse("content://com.norretra.yxyap.fileprovider/download/" + apk.getName()), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(md5, Md5Util.getFileMd5(apk));

        UpdateManager manager = UpdateManager.companion.getInstancePublic();
        manager.setOnUpdateListener(new UpdateListener() {
            public void onStart() { events.add("start"); }
            public void onProgress(int progress) { events.add("progress " + progress); }
            public void onSuccess() { events.add("success"); }
            public void onError() { events.add("error"); }
        });
        manager.startDownload(RuntimeEnvironment.getApplication(), apk.getPath(), md5);
        // With the file present and its MD5 matching, no download runs, so no events fire and the
        // install starts again with the same URI.
        assertTrue(events.isEmpty());
        assertEquals(install.getData(), shadowOf(main).getNextStartedActivity().getData());

        // With a hash the file does not match, the manager runs a download and the check fails,
        // giving start, progress 100 and error in that order.
        manager.startDownload(RuntimeEnvironment.getApplication(), apk.getPath(), "0123456789abcdef0123456789abcdef");
        assertTrue(AppTestSupport.waitUntil(() -> events.contains("error")));
        assertEquals(List.of("start", "progress 100", "error"), events);
        // After the error the file is deleted and no install starts.
        assertFalse(apk.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
