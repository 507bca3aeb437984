/*
 * Converts dp to pixels and widens a child view's touch target toward 48dp by installing a
 * TouchDelegate on its parent; the post variants defer this so that getHitRect reads the child's
 * laid-out bounds.
 */
package com.pellavio.gallery.utils

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View

fun Context.dpToPx(dp: Int): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
        this.resources.displayMetrics)
}

fun expandTouchArea(clickableView: View, expandedParentView: View) {
    val mParentRect = Rect()
    clickableView.getHitRect(mParentRect)

    val context = expandedParentView.context

    val minTargetSize = context.dpToPx(48)
    val currentHeight = (mParentRect.bottom - mParentRect.top).toFloat()
    // For example, with a 144px target and a 100px-tall view, increaseBy is 22, so top and bottom
    // each move 23px and the rect becomes 146px tall.
    if (minTargetSize > currentHeight) {
        // Increase the touch area in the top and bottom
        val increaseBy: Int = ((minTargetSize - currentHeight) / 2).toInt()
        mParentRect.top -= increaseBy + 1
        mParentRect.bottom += increaseBy + 1
    }

    val currentWidth = (mParentRect.right - mParentRect.left).toFloat()
    if (minTargetSize > currentWidth) {
        // Increase the touch area in the left and right
        val increaseBy: Int = ((minTargetSize - currentWidth) / 2).toInt()
        mParentRect.left -= increaseBy + 1
        mParentRect.right += increaseBy + 1
    }

    // A parent holds only one TouchDelegate, so a later call on the same parent replaces this one.
    expandedParentView.touchDelegate = TouchDelegate(mParentRect, clickableView)
}

fun expandTouchAreaBottomLeft(clickableView: View, expandedParentView: View) {
    val mParentRect = Rect()
    clickableView.getHitRect(mParentRect)

    val context = expandedParentView.context

    // Stretch the touch area downward and to the left to the 48dp target size
    val minTargetSize = context.dpToPx(48)
    // This uses no size check. A 30x30px view with a 144px target grows 114px down and 114px left,
    // keeping its top-right corner fixed.
    mParentRect.bottom += (minTargetSize - (mParentRect.bottom - mParentRect.top)).toInt()
    mParentRect.left -= (minTargetSize - (mParentRect.right - mParentRect.left)).toInt()

    expandedParentView.touchDelegate = TouchDelegate(mParentRect, clickableView)
}

fun postExpandTouchArea(parent: View, child: View) {
    parent.post { expandTouchArea(child, parent) }
}

fun postExpandTouchAreaBottomLeft(parent: View, child: View) {
    parent.post { expandTouchAreaBottomLeft(child, parent) }
}
