package app.util2

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window

object StatusBarUtil {

    /** A white status bar with dark icons (from Android 6; older versions keep their bar). */
    fun setLightStatusBar(activity: Activity, window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = Color.WHITE
            window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
