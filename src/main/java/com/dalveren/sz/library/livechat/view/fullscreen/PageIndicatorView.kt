/*
 * Row of small dot views, one per page. setIndicators appends grey dots and keeps them in a list,
 * and setPageActive switches one listed dot between the white and grey backgrounds.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import display.DisplayUtils
import app.resources5.DrawableIds

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Converted to pixels once, at construction.
     */
    private val dotSize: Int = DisplayUtils.dp2Px(6.0f)
    private val dotMargin: Int = DisplayUtils.dp2Px(4.0f)
    private val dots: MutableList<View> = arrayListOf()

    fun setPageActive(pos: Int, active: Boolean) {
        // Out-of-range positions are ignored, so calls made before setIndicators do nothing.
        if (pos < 0 || pos >= dots.size) return

        if (active) {
            dots[pos].setBackgroundResource(DrawableIds.white_circle_bg)
        } else {
            dots[pos].setBackgroundResource(DrawableIds.grey_circle_bg)
        }
    }

    fun setIndicators(count: Int) {
        // Appends dots without clearing earlier ones, so a second call adds more; a count of 0 or
        // less adds none.
        for (i in 1..count) {
            val dot = View(context).apply {
                setBackgroundResource(DrawableIds.grey_circle_bg)
            }
            // Each dot is a 6dp square with a 4dp margin on every side, so neighbouring dots sit
            // 14dp apart from center to center.
            addView(dot, LayoutParams(dotSize, dotSize).apply {
                leftMargin = dotMargin
                rightMargin = dotMargin
                topMargin = dotMargin
                bottomMargin = dotMargin
            })
            dots.add(dot)
        }
    }
}
