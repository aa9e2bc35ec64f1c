package app.util2

import android.content.Context
import android.content.SharedPreferences
import app.util.CommonUtils
import com.norretra.yxyap.XApp

/** The name Kotlin callers use: `by Preference(key, default)`. */
typealias Preference<T> = PreferenceDelegate<T>

/**
 * A property kept in the "YXY_PREFERENCES" SharedPreferences under [key]; [default] is returned
 * while nothing is stored and fixes the stored type (String, Int, Long, Boolean or Float).
 * The property parameter is Any? so Java callers can pass their property objects as well.
 */
class PreferenceDelegate<T>(val key: String, private val default: T) {

    private val prefs: SharedPreferences
        get() = XApp.companion.context.getSharedPreferences(
                CommonUtils.PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: Any?): T = with(prefs) {
        when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("unsupported preference type: $key")
        } as T
    }

    operator fun setValue(thisRef: Any?, property: Any?, value: T) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported preference type: $key")
        }
        editor.apply()
    }
}
