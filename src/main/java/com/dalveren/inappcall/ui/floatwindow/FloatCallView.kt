/*
 * Shows a small round floating window with the state of an in-app VoIP call, and snaps it to the
 * left or right screen edge after a drag. show puts the window back at its bottom-start offset and
 * starts observing the caller's call state. Each state update recolors the background and sets the
 * label to either the live duration or a waiting text. A disconnected or released state dismisses
 * the window, and dismiss removes both forever-observers, so each show should be matched by a
 * dismiss.
 */
package com.dalveren.inappcall.ui.floatwindow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.foody.kit.ui.DisplayUtils
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.CallManager
import com.dalveren.inappcall.core.calllstate.VoipState
import core.AppContextHolder
import res.DrawableIds
import app.call.res.LayoutIds
import app.call.res.StringIds
import app.call.res.ViewIds

/**
 * @Description 小窗
 */
class FloatCallView(
    context: Context,
    onClick: () -> Unit
) : FloatingWindow(
    FloatingWindow.newBuilder(context, LayoutIds.view_mini_call)
        .setMovable(true)
        .setGravity(Gravity.START or Gravity.BOTTOM)
        .setWidth(DisplayUtils.dp2px(context, SIZE_DP))
        .setHeight(DisplayUtils.dp2px(context, SIZE_DP))
        .setOffsetX(DisplayUtils.dp2px(context, OFFSET_X_DP))
        .setOffsetY(DisplayUtils.dp2px(context, OFFSET_Y_DP))
) {

    companion object {
        private const val TAG = "FloatCallView"

        // 小窗距离底部的留空
        private const val OFFSET_Y_DP = 116
        private const val OFFSET_X_DP = 0
        private const val SIZE_DP = 55

    }

    /**
     * Read once at construction and used only as the reference width for the edge-snap
     * calculation.
     */
    private var mScreenWidth = DisplayUtils.getScreenWidth(AppContextHolder.context)
    private val voipCaller by lazy { CallManager.voipCaller }

    private val layout = findViewById<LinearLayout>(ViewIds.ll_mini_call)
    private val textView = findViewById<TextView>(ViewIds.tv_text)

    // 动画到边界的 Animator
    private var pullToSideAnimator: ValueAnimator? = null

    private var curState: VoipState? = null

    private val textObserver = Observer<String> {
        textView.text = it
    }

    /**
     * Registered with observeForever, so it is not tied to any lifecycle and stays attached until
     * dismiss removes it.
     */
    private val callStateObserver = Observer<VoipState> {
        curState = it

        LogManager.debug(TAG) { "callStateObserver: $it" }
        val isConnected = it == VoipState.CONNECTED
        layout.setBackgroundResource(if (isConnected) DrawableIds.bg_mini_call_connected else DrawableIds.bg_mini_call_waiting)
        // While connected, durationText updates the label through textObserver. In any other state
        // that observer is removed first, so the waiting text is not overwritten.
        if (isConnected) {
            voipCaller.durationText.observeForever(textObserver)
        } else {
            voipCaller.durationText.removeObserver(textObserver)
            textView.setText(StringIds.inappcall_label_waiting)
        }

        // Ending the call closes the window, and dismiss also detaches this observer.
        if (it == VoipState.DISCONNECTED || it == VoipState.RELEASED) {
            dismiss()
        }
    }

    init {
        LogManager.debug(TAG) { "FloatCallView init:" }
        // An oval outline plus clipToOutline makes the square layout render as a circle. Before
        // layout, the width and height are 0, which gives an empty oval.
        layout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                val width = view?.width ?: 0
                val height = view?.height ?: 0
                outline?.setOval(0, 0, width, height)
            }
        }
        layout.clipToOutline = true

        layout.setOnClickListener {
            EventReporter.tracker?.let { tracker ->
                val params = JsonObject().apply {
                    addProperty("channel_id", voipCaller.callInfo?.channelInfo?.channelId)
                    addProperty("status", getTmsStatusText())
                    addProperty("order_id", voipCaller.callInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
                }
                tracker.report("dynamic_page_type", operation = "click", target = "call_floating_icon", parameters = params)
            }
            onClick()
        }
    }

    override fun dismiss() {
        super.dismiss()
        voipCaller.callState.removeObserver(callStateObserver)
        voipCaller.durationText.removeObserver(textObserver)
    }

    override fun show(): Boolean {
        // Resets the position on every show, so the window reappears at the bottom-start offset
        // rather than where it was last dragged.
        mLayoutParams.y = DisplayUtils.dp2px(context, OFFSET_Y_DP)
        mLayoutParams.x = 0
        val show = super.show()
        // Observing starts after the window is shown. LiveData delivers the current state at once
        // if one is set, so the background and label are filled immediately.
        voipCaller.callState.observeForever(callStateObserver)
        EventReporter.tracker?.let { tracker ->
            val params = JsonObject().apply {
                addProperty("channel_id", voipCaller.callInfo?.channelInfo?.channelId)
                addProperty("status", getTmsStatusText())
                addProperty("order_id", voipCaller.callInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
            }
            tracker.report("dynamic_page_type", operation = "impression", target = "call_floating_icon", parameters = params)
        }
        return show
    }

    private fun getTmsStatusText(): String {
        val state = voipCaller.callState.value
        // A null state, meaning no value posted yet, is reported as waiting.
        return if (state == VoipState.CONNECTED) "on the line" else "waiting"
    }

    override fun onMoveEnd(v: View?) {
        //动画吸边
        v?.let { doPullToSideAnimation(it) }
    }

    private fun doPullToSideAnimation(v: View) {
        //左边 or 右边
        val toSide = if ((mLayoutParams.x + layout.measuredWidth / 2) < mScreenWidth / 2) {
            0
        } else {
            mScreenWidth - layout.measuredWidth
        }

        pullToSideAnimator = ValueAnimator.ofInt(mLayoutParams.x, toSide)
        pullToSideAnimator?.let {
            it.duration = 200
            it.addUpdateListener { value ->
                if (isShowing) {
                    mLayoutParams.x = value.animatedValue as Int
                    mWindowManager.updateViewLayout(v, mLayoutParams)
                }
            }
        }
        pullToSideAnimator?.start()
    }

}
