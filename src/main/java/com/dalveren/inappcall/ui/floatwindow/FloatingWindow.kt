package com.dalveren.inappcall.ui.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import kotlin.math.abs

/**
 * A view shown in its own overlay window over other apps, optionally dragged around by touch;
 * onMoveEnd is told when a drag ends.
 */
open class FloatingWindow(builder: Builder) {

    val context: Context = builder.context
    protected val mWindowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    protected val mLayoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        @Suppress("DEPRECATION")
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.TRANSLUCENT
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        gravity = builder.gravity
        width = builder.width
        height = builder.height
        x = builder.offsetX
        y = builder.offsetY
    }
    private val mView: View = LayoutInflater.from(context).inflate(builder.layoutId, null)
    private val fromBottom = builder.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM

    var isShowing: Boolean = false
        private set

    init {
        if (builder.movable) {
            enableDrag()
        }
    }

    fun <T : View> findViewById(id: Int): T = mView.findViewById(id)

    /** False when the window could not be added (no overlay permission). */
    open fun show(): Boolean {
        if (isShowing) return true
        return try {
            mWindowManager.addView(mView, mLayoutParams)
            isShowing = true
            true
        } catch (t: Throwable) {
            false
        }
    }

    open fun dismiss() {
        if (!isShowing) return
        isShowing = false
        mWindowManager.removeView(mView)
    }

    open fun onMoveEnd(v: View?) {}

    @SuppressLint("ClickableViewAccessibility")
    private fun enableDrag() {
        var lastX = 0f
        var lastY = 0f
        var moved = false
        mView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    moved = false
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    if (moved || abs(dx) > TOUCH_SLOP || abs(dy) > TOUCH_SLOP) {
                        moved = true
                        mLayoutParams.x += dx.toInt()
                        mLayoutParams.y += if (fromBottom) -dy.toInt() else dy.toInt()
                        lastX = event.rawX
                        lastY = event.rawY
                        if (isShowing) mWindowManager.updateViewLayout(v, mLayoutParams)
                    }
                    moved
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (moved) onMoveEnd(v)
                    moved
                }
                else -> false
            }
        }
    }

    class Builder(val context: Context, @LayoutRes val layoutId: Int) {
        var movable = false
            private set
        var gravity = Gravity.START or Gravity.TOP
            private set
        var width = WindowManager.LayoutParams.WRAP_CONTENT
            private set
        var height = WindowManager.LayoutParams.WRAP_CONTENT
            private set
        var offsetX = 0
            private set
        var offsetY = 0
            private set

        fun setMovable(movable: Boolean) = apply { this.movable = movable }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setOffsetX(offsetX: Int) = apply { this.offsetX = offsetX }
        fun setOffsetY(offsetY: Int) = apply { this.offsetY = offsetY }
    }

    companion object {
        private const val TOUCH_SLOP = 8

        fun newBuilder(context: Context, @LayoutRes layoutId: Int) = Builder(context, layoutId)
    }
}
