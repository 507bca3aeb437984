/*
 * Describes one view's position and size in two coordinate sets and turns each set into a [left,
 * top, right, bottom] rectangle clipped to getScreenWidth() and getScreenHeight(). The float
 * fields screenX and screenY pair with width and height, and the int fields absoluteX and
 * absoluteY pair with realWidth and realHeight. equals and hashCode cover every field, so equal
 * instances always hash alike.
 */
package com.dalveren.luban.common.lcp

import android.view.View
import kotlin.math.max
import kotlin.math.min

class ViewInfo(
    val screenX: Float,
    val screenY: Float,
    val width: Int,
    val height: Int,
    val absoluteX: Int,
    val absoluteY: Int,
    val realWidth: Int,
    val realHeight: Int,
    val view: View,
    val isViewGroupWithBackground: Boolean = false
) {
    /**
     * Uses the absolute coordinates and real sizes: with absoluteX = -10, realWidth = 100 and a
     * screen width of 1080, the result starts [0, …, 90, …].
     */
    fun getClippedRect(): IntArray {
        return intArrayOf(
            max(0, absoluteX),
            max(0, absoluteY),
            min(
                getScreenWidth(),
                absoluteX + realWidth
            ),
            min(
                getScreenHeight(),
                absoluteY + realHeight
            )
        )
    }

    /**
     * Float version built from screenX, screenY, width and height: screenX = -5.5 with width = 100
     * clips to left 0 and right 94.5.
     */
    fun getClippedRectF(): FloatArray {
        val left = screenX
        val top = screenY
        val right = screenX + width
        val bottom = screenY + height
        val clippedRect = FloatArray(4)
        clippedRect[0] = if (left < 0) {
            0f
        } else {
            left
        }
        clippedRect[1] = if (top < 0) {
            0f
        } else {
            top
        }
        clippedRect[2] = if (right > getScreenWidth()) {
            getScreenWidth().toFloat()
        } else {
            right
        }
        clippedRect[3] = if (bottom > getScreenHeight()) {
            getScreenHeight().toFloat()
        } else {
            bottom
        }
        return clippedRect
    }

    /**
     * Truncates screenX and screenY toward zero before adding the sizes, so screenX = 12.7 with
     * width = 50 gives left 12 and right 62, where getClippedRectF would give right 62.7.
     */
    fun getClippedIntRect(): IntArray {
        val left = screenX.toInt()
        val top = screenY.toInt()
        val right = left + width
        val bottom = top + height
        val clippedRect = IntArray(4)
        clippedRect[0] = max(0, left)
        clippedRect[1] = max(0, top)
        clippedRect[2] = min(getScreenWidth(), right)
        clippedRect[3] = min(getScreenHeight(), bottom)
        return clippedRect
    }

    override fun toString(): String {
        return "(X: $screenX, Y: $screenY; Width: $width, Height: $height View:$view)"
    }

    /**
     * The floats are compared with compareTo, so NaN equals NaN but 0.0f and -0.0f are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ViewInfo) {
            return false
        }
        //doing a shallow comparison on view here
        return this.screenX.compareTo(other.screenX) == 0 && this.screenY.compareTo(other.screenY) == 0 && this.width == other.width && this.height == other.height && this.absoluteX == other.absoluteX && this.absoluteY == other.absoluteY && this.realWidth == other.realWidth && this.realHeight == other.realHeight && this.view == other.view && this.isViewGroupWithBackground == other.isViewGroupWithBackground
    }

    /**
     * Mixes the same fields as equals with the usual 31 multiplier; Float.hashCode agrees with
     * compareTo equality, so the two methods stay consistent.
     */
    override fun hashCode(): Int {
        var result = screenX.hashCode()
        result = 31 * result + screenY.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + absoluteX
        result = 31 * result + absoluteY
        result = 31 * result + realWidth
        result = 31 * result + realHeight
        result = 31 * result + view.hashCode()
        result = 31 * result + if (isViewGroupWithBackground) 1 else 0
        return result
    }
}
