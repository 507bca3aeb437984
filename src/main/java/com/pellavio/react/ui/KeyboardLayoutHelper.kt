/*
 * Keeps a content view sized and placed to the window's visible area, so the content sits above
 * the soft keyboard. registerListener attaches a global-layout listener to the root view's
 * ViewTreeObserver, and unregisterListener detaches it. While the listener is attached, every
 * layout pass runs adjustLayoutForKeyboard. That method measures the visible frame and decides
 * once, on its first run, whether later heights include the status bar. It then resizes and moves
 * the child only when the height changed.
 */
package com.pellavio.react.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.pellavio.react.utils.getStatusBarHeightPx

/**
 * "软键盘弹起来，控件自动往上移动"的方案
 */
class KeyboardLayoutHelper(
    private val context: Context,
    private val rootLayout: View,    // 根布局
    private val rootChild: View   // 需要被调整的内容区域
) {
    /**
     * Reused output buffer for getWindowVisibleDisplayFrame, so no Rect is allocated on each
     * layout pass.
     */
    private val visibleFrame = Rect()
    /**
     * Set once on the first adjustment and never changed afterwards. A value of 1 makes every
     * later height leave out the status bar.
     */
    private var keyboardOpenState = -1  // -1 初始状态
    /**
     * Starts at 0, so the first adjustment with a non-zero height always applies.
     */
    private var lastAppliedHeight = 0
    private var viewTreeObserver: ViewTreeObserver? = null

    fun unregisterListener() {
        viewTreeObserver?.let {
            if(it.isAlive) {
                it.removeOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    fun registerListener() {
        // An observer that is no longer alive throws when used, so a fresh one is taken from the
        // root view.
        if(viewTreeObserver == null || !viewTreeObserver!!.isAlive) {
            viewTreeObserver = rootLayout.viewTreeObserver
        }
        viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener(::handleGlobalLayout)

    private fun handleGlobalLayout() {
        adjustLayoutForKeyboard()
    }

    fun adjustLayoutForKeyboard() {
        // 算出可用区域
        rootLayout.getWindowVisibleDisplayFrame(visibleFrame)
        // Worked example: a visible frame of 1800 plus a status bar of 80 gives 1880. If the root
        // measures 1850, the state becomes 1 and later passes use 1800.
        var currentHeight = visibleFrame.height() + context.getStatusBarHeightPx()
        val rootHeight = rootLayout.measuredHeight

        // 首次记录: 可见高度加状态栏高度超过根布局高度时为 1, 否则为 0
        if (keyboardOpenState == -1) {
            keyboardOpenState = if (currentHeight > rootHeight) 1 else 0
        }

        // 为 1 时不加状态栏高度
        if (keyboardOpenState == 1) {
            currentHeight = visibleFrame.height()
        }

        // 如果新高度和上次的一样，就不做多余处理，避免不必要的重绘
        if (currentHeight == lastAppliedHeight) return

        // 调整布局高度
        val layoutParams = rootChild.layoutParams
        // Only changes the params object; the requestLayout call below makes the new height take
        // effect.
        layoutParams.height = currentHeight

        // 调整位置
        rootChild.layout(
            visibleFrame.left,
            visibleFrame.top - context.getStatusBarHeightPx(),
            visibleFrame.right,
            visibleFrame.bottom
        )

        // 强制要求布局(更新大小/位置)
        rootChild.requestLayout()

        // 记录最新（改变后）高度
        lastAppliedHeight = currentHeight
    }
}
