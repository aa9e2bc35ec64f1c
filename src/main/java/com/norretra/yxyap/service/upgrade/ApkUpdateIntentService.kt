/*
 * Downloads an APK in the background and mirrors its progress in a notification. startDownload
 * packs the target path and the expected MD5 into an intent. onHandleIntent reads them on the
 * service's worker thread, registers a DownloadNotifier as UpdateManager's listener and starts the
 * download. The notifier turns the start, progress, success and failure callbacks into a single
 * notification that each update replaces.
 */
package com.norretra.yxyap.service.upgrade

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.update.UpdateListener
import app.update.UpdateManager

/**
 * Downloads the new APK through UpdateManager (which checks its MD5 and asks to install it),
 * showing the progress in a notification.
 */
class ApkUpdateIntentService : IntentService("ApkUpdateIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        // An intent that lacks either extra is ignored, so no download starts.
        val localFile = intent?.getStringExtra(EXTRA_LOCAL_FILE) ?: return
        val fileMd5 = intent.getStringExtra(EXTRA_FILE_MD5) ?: return
        // The download runs on its own thread and may outlive this service: use the app's context.
        val manager = UpdateManager.companion.instancePublic
        // The listener is registered before the download starts, so early callbacks reach it.
        manager.setOnUpdateListener(DownloadNotifier(applicationContext))
        manager.startDownload(applicationContext, localFile, fileMd5)
    }

    /** Called on the download's thread; the notification manager may be used from any thread. */
    private class DownloadNotifier(private val context: Context) : UpdateListener {
        private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        init {
            // Notification channels exist from Android 8 on. Creating the same id again only
            // updates the channel, so building a notifier each time is harmless. Low importance
            // keeps progress updates silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notifications.createNotificationChannel(
                        NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW))
            }
        }

        private fun show(title: String, progress: Int) {
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(title)
                    .setOnlyAlertOnce(true)
            // A negative progress, as onError passes, shows the title without a bar.
            if (progress >= 0) {
                builder.setProgress(100, progress, false)
            }
            // The fixed NOTIFICATION_ID makes each call replace the previous notification, and
            // onSuccess cancels it by the same id.
            notifications.notify(NOTIFICATION_ID, builder.build())
        }

        override fun onStart() = show("正在下载新版本", 0)

        /**
         * For example, 42 shows "正在下载新版本 42%" with the bar at 42 of 100.
         */
        override fun onProgress(progress: Int) = show("正在下载新版本 $progress%", progress)

        override fun onSuccess() = notifications.cancel(NOTIFICATION_ID)

        override fun onError() = show("新版本下载失败", -1)
    }

    companion object {
        private const val EXTRA_LOCAL_FILE = "localFile"
        private const val EXTRA_FILE_MD5 = "fileMd5"
        private const val CHANNEL_ID = "apk_update"
        private const val NOTIFICATION_ID = 1001

        /**
         * Hands the path and MD5 to the service as intent extras, and onHandleIntent reads them
         * back under the same keys.
         */
        fun startDownload(context: Context, localFile: String, fileMd5: String) {
            val intent = Intent(context, ApkUpdateIntentService::class.java)
                    .putExtra(EXTRA_LOCAL_FILE, localFile)
                    .putExtra(EXTRA_FILE_MD5, fileMd5)
            context.startService(intent)
        }
    }
}
