package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** Formats epoch milliseconds with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm". */
    fun formatTime(time: Long, pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** Formats a length in seconds as "mm:ss", or "h:mm:ss" from an hour on; null reads as 0. */
    fun formatDuration(seconds: Int?): String {
        val total = seconds ?: 0
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }
}
