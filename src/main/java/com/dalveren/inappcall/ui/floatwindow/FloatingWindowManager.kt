/*
 * Shows and hides two overlay views for a call: a small bubble while a call is active, and an
 * incoming-call bar. Each public method first checks Utils.canDrawOverlay(). When overlays are
 * allowed, each view is created once on the application context, kept in a field and reused on
 * later calls. When they are not, the bubble methods do nothing, and the incoming bar is instead
 * attached to an activity through FloatingViewManager.
 */
package com.dalveren.inappcall.ui.floatwindow

import android.annotation.SuppressLint
import android.app.Activity
import core.ActivityTracker
import core.AppContextHolder
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.core.calllstate.VoipState
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.ui.callfloatingbar.ChatMsgNotifyClickListener
import com.dalveren.inappcall.ui.callfloatingbar.ViewType
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewInfo
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewManager
import com.dalveren.inappcall.ui.callpage.CallActivity
import com.dalveren.inappcall.utils.Utils
import kotlinx.coroutines.launch

object FloatingWindowManager: CallModule {

    const val TAG = "InAppCall[FloatingBubbleManager]"

    @SuppressLint("StaticFieldLeak")
    private var mInAppCallBar: FloatIncomingCallView? = null

    @SuppressLint("StaticFieldLeak")
    private var miniView: FloatCallView? = null

    fun hideCallBubble() {
        if (!Utils.canDrawOverlay()) {
            return
        }
        LogManager.w(TAG) { "hideFloatView" }
        // A failing dismiss is only logged, so a hide call never throws to its caller.
        runCatching {
            miniView?.dismiss()
        }.onFailure { LogManager.w(TAG) { "hideFloatView" } }
    }


    fun hideInAppCallFloatBar() {
        // The permission is checked again here, so hiding takes whichever path a show would take
        // now.
        if (Utils.canDrawOverlay()) {
            hideIncomingCallBarViaFloatWindow()
        } else {
            FloatingViewManager.removeView()
        }
    }

    fun showCallBubble() {
        if (!Utils.canDrawOverlay()) {
            return
        }

        LogManager.w(TAG) { "showFloatView" }

        val curState = voipCaller.callState.value

        // Either a null state or an inactive one means no bubble, and the view is not created.
        if (curState == null || !curState.isActive()) {
            LogManager.w(TAG) { "showFloatView() >>> call is not active, ignore" }
            return
        }

        if (miniView == null) {
            // Tapping the bubble opens CallActivity from the application context.
            miniView = FloatCallView(AppContextHolder.applicationContext) {
                CallActivity.launch(AppContextHolder.applicationContext)
            }
        }

        // Showing is skipped while the bubble is already visible, so repeated calls do not show it
        // twice.
        if (miniView?.isShowing != true) {
            miniView?.show()
        }
    }

    fun showInAppCallFloatBar(info: CallInfo) {
        if (Utils.canDrawOverlay()) {
            showIncomingCallBarViaFloatWindow(info)
        } else {
            showIncomingCallBarViaActivityManager(info)
        }
    }

    private fun hideIncomingCallBarViaFloatWindow() {
        LogManager.w(TAG) { "hideInAppCallFloatBar" }
        runCatching {
            if (mInAppCallBar?.isShowing == true) {
                mInAppCallBar?.dismiss()
            }
        }.onFailure { LogManager.w(TAG) { "hideInAppCallFloatBar" } }
    }

    private fun showIncomingCallBarViaFloatWindow(callInfo: CallInfo) {
        LogManager.w(TAG) { "showInAppCallFloatBar" }
        if (mInAppCallBar == null) {
            mInAppCallBar = FloatIncomingCallView(AppContextHolder.applicationContext)
        }
        // If the bar is already showing, the new callInfo is not applied and the bar keeps the
        // earlier call's data.
        if (mInAppCallBar?.isShowing != true) {
            mInAppCallBar?.show(callInfo)
        }
    }

    private fun showIncomingCallBarViaActivityManager(callInfo: CallInfo) {
        // Runs on the main dispatcher and suspends until ActivityTracker returns an activity; the
        // cast throws if that value is not an Activity.
        callScope.launch(AppDispatchers.main()) {
            val activity =
                ActivityTracker.awaitActivity() as Activity
            // Only attach the incoming call bar while the call is still ringing
            if (voipCaller.callState.value == VoipState.RINGING) {
                // The state is read after the wait, so a call that ended meanwhile gets no bar.
                val info = FloatingViewInfo<Any>(
                    viewType = ViewType.VIEW_TYPE_IM_MSG_NOTIFY,
                    data = callInfo,
                    onClickListener = ChatMsgNotifyClickListener()
                )
                FloatingViewManager.attachView(activity, info)
            } else {
                LogManager.w(TAG) { "showIncomingCallBarViaActivityManager() >>> ignore, ${voipCaller.callState.value}" }
            }
        }
    }

}
