/*
 * Small app-wide helpers for merging cookie pieces, random colours, view inflation, decimal
 * rounding and trimming, count formatting, toasts and exception wrapping. They are independent of
 * each other, except that both toast overloads share the one toast reference imported from
 * CommonUtils, and formatWanCount relies on formatOneDecimal.
 */
@file:JvmName("AppUtilsKt")

package app.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.util.CommonUtils.toast
import app.log.AppLog
import java.math.BigDecimal

/**
 * Each string is split on semicolons and every piece goes into one set, so a repeated piece
 * appears once. For example, "a=1;b=2" and "b=2;c=3" give a=1, b=2 and c=3 in the set's iteration
 * order, not input order. Pieces are not trimmed.
 */
fun mergeCookies(cookies: List<String>): String {
    val cookieBuilder = StringBuilder()
    val deduplicate = HashSet<String>()
    val cookiesList = ArrayList<Array<String>>()
    for (c in cookies) {
        cookiesList.add(c.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray())
    }
    for (cookieArr in cookiesList) {
        val deduplicateCookie = ArrayList<String>()
        for (s in cookieArr) {
            if (!deduplicate.contains(s)) deduplicateCookie.add(s)
        }
        deduplicate.addAll(deduplicateCookie)
    }
    for (c in deduplicate) {
        cookieBuilder.append(c).append(";")
    }
    // Drops the trailing separator; an empty list yields an empty string.
    val last = cookieBuilder.lastIndexOf(";")
    if (last >= 0 && cookieBuilder.length - 1 == last) {
        cookieBuilder.deleteCharAt(last)
    }
    return cookieBuilder.toString()
}

/**
 * Pads the hex to six digits so small values still form #RRGGBB.
 */
fun randomColor(): String {
    //随机生成RGB颜色
    var rgb = Integer.toHexString((Math.random() * 0xffffff).toInt()).padStart(6, '0')
    return "#" + rgb
}

inline fun inflateView(context: Context, @LayoutRes resource: Int): View {
     return LayoutInflater.from(context).inflate(resource, null)
 }

inline fun inflateViewWithParent(
    context: Context,
    @LayoutRes resource: Int,
    viewGroup: ViewGroup,
    attach: Boolean
): View {
    return LayoutInflater.from(context).inflate(resource, viewGroup, attach)
}

fun <T> isNotEmptyList(list: List<T>?): Boolean {
    return if (list == null) false else list.isNotEmpty()
}

/**
 * Rounds the change argument half-up from its exact binary value, so 1.25 becomes 1.3; the
 * receiver is not read.
 */
fun Double.formatOneDecimal(change: Double): Double = BigDecimal(change).setScale(1,BigDecimal.ROUND_HALF_UP).toDouble()

fun Double.formatTwoDecimals(change: Double): Double = BigDecimal(change).setScale(2,BigDecimal.ROUND_HALF_UP).toDouble()

fun logMessage(message : String?) {
    message?.let {
        AppLog.e(message)
    }
}

/**
 * This runs only when a dot follows the first character; it strips trailing zeros and then a bare
 * dot, so "12.500" becomes "12.5" and "3.00" becomes "3".
 */
fun String.subZeroAndDot(): String {
    if (this.indexOf(".")>0){
        return this.replace(Regex("0+?$"), "").replace(Regex("[.]$"), "")
    }
    return this
}

/**
 * 不足一万直接返回，否则以“万”为单位并四舍五入保留一位小数
 */
fun formatWanCount(longNum: Long): String {
    if (longNum < 10000.toLong()) {
        return longNum.toString()
    }
    val d = longNum / 10000.0
    // 12345 gives 1.2345, which rounds to "1.2万"; exactly 10000 gives "1.0万".
    return d.formatOneDecimal(d).toString() + "万"
}

fun Context.toast(@StringRes id: Int) {
    toast(getString(id))
}
fun Context.toast(content: String){
    // Cancels the previous toast so only the newest message shows.
    toast?.cancel()
    Toast.makeText(this.applicationContext, content, Toast.LENGTH_SHORT).also { toast = it }.show()
}

/**
 * Catches every Throwable, errors included; the default catch discards it.
 */
inline fun tryCatch(catchBlock: (Throwable) -> Unit = {}, tryBlock: () -> Unit) {
    try {
        tryBlock()
    }catch (e : Throwable){
        catchBlock(e)
    }
}
