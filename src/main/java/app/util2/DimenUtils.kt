/*
 * Converts dp to whole pixels by the screen density.
 */
package app.util2

import android.content.Context

object DimenUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75 gives 28.
     */
    fun dpToPx(dp: Float, context: Context): Int =
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
