package app.util2

import android.content.Context
import android.content.SharedPreferences
import app.util.CommonUtils
import com.norretra.yxyap.XApp

/**
 * A String property kept in the "YXY_PREFERENCES" SharedPreferences under [key]; [default] is
 * returned while nothing is stored. The property parameter is Any? so Java callers can pass their
 * property objects as well.
 */
class PreferenceDelegate<T>(private val key: String, private val default: T) {

    private val prefs: SharedPreferences
        get() = XApp.companion.context.getSharedPreferences(
                CommonUtils.PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: Any?): T = prefs.getString(key, default as String?) as T

    operator fun setValue(thisRef: Any?, property: Any?, value: T) {
        prefs.edit().putString(key, value as String?).apply()
    }
}
