/*
 * Turns gestures from a GestureDetector into calls on an optional click listener. Single taps call
 * onClick. A scroll whose upward step reaches the touch slop calls onScrollUp and is consumed, and
 * that can happen several times in one drag.
 */
package com.dalveren.inappcall.ui.callfloatingbar.base

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import core.AppContextHolder
import com.dalveren.android.log.impl.LogManager

internal class FloatingViewGestureListener(private val listener: IFloatingView.OnClickListener?) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float):
            Boolean {
        // GestureDetector gives distanceY as previous Y minus current Y, so it is positive when
        // the finger moves up.
        if (distanceY < ViewConfiguration.get(AppContextHolder.getContext()).scaledTouchSlop) {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        LogManager.debug("BaseFloatingView") { "onScrollUp" }
        listener?.onScrollUp()
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        LogManager.debug("BaseFloatingView") { "onSingleTapUp" }
        listener?.onClick()
        return true
    }
}
