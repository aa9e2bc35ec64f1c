package com.norretra.yxyap.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.norretra.yxyap.R

/**
 * A row of five stars showing a score (rounded to whole stars). While [editable], tapping a star
 * sets the score to that star's number.
 */
class CustomRatingbar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    var editable = false
    var score = 0f
        private set

    init {
        orientation = HORIZONTAL
        val size = resources.getDimensionPixelSize(R.dimen.course_star_size)
        for (i in 1..5) {
            val star = ImageView(context)
            star.setOnClickListener { if (editable) setStar(i.toFloat()) }
            addView(star, LayoutParams(size, size).apply { rightMargin = size / 4 })
        }
        setStar(0f)
    }

    fun setStar(star: Float) {
        score = star.coerceIn(0f, 5f)
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < Math.round(score)) R.drawable.course_star_on else R.drawable.course_star_off
            )
        }
    }
}
