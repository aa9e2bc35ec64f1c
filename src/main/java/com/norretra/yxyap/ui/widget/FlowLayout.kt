/*
 * Arranges its children left to right in rows, with a fixed gap between children and between rows.
 * A new row starts when the next child would pass the available width. setData builds one tappable
 * tag per item. onMeasure and onLayout walk the children with the same wrapping rule, so the rows
 * that are measured are the rows that get placed.
 */
package com.norretra.yxyap.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.norretra.yxyap.R

/** Lays its children out in rows, wrapping to a new row when one is full; shows tags that can be tapped. */
class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * 8dp in pixels, for example 24 at density 3.
     */
    private val gap = (8 * resources.displayMetrics.density).toInt()

    /** One tag a item, showing label(item); a tap hands the item to onClick. */
    fun <T> setData(list: List<T>, label: (T) -> String, onClick: (T) -> Unit) {
        // Old tags are removed first, so calling setData again replaces the tags instead of adding
        // to them.
        removeAllViews()
        list.forEach { item ->
            val tag = TextView(context)
            tag.text = label(item)
            tag.setPadding(gap, gap / 2, gap, gap / 2)
            tag.setBackgroundResource(R.drawable.screens_box)
            tag.setOnClickListener { onClick(item) }
            addView(tag)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 test puts a child wider than the row on a row of its own, without an empty
            // row before it. For example, with maxWidth 300, gap 24 and children 200 and 150 wide,
            // x is 224 after the first child. Since 224 + 150 > 300, the second child starts a new
            // row at y = rowHeight + 24.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The height is the top of the last row plus that row's height; with no children it is 0.
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // This is the same wrap test as onMeasure, measured against the width this layout was
            // given.
            if (x > 0 && x + child.measuredWidth > r - l) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
