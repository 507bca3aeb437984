/*
 * Handles taps and upward swipes on the in-app incoming-call notification bar. A tap removes the
 * bar, opens the call page and reports a click event with the current call's channel and order
 * ids. An upward swipe replaces the bar with the overlay call bubble, but only when overlay
 * drawing is allowed.
 */
package com.dalveren.inappcall.ui.callfloatingbar

import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.CallManager
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewManager
import com.dalveren.inappcall.ui.callfloatingbar.base.IFloatingView
import com.dalveren.inappcall.ui.callpage.CallActivity
import com.dalveren.inappcall.ui.floatwindow.FloatingWindowManager
import com.dalveren.inappcall.utils.Utils
import core.AppContextHolder

class ChatMsgNotifyClickListener : IFloatingView.OnClickListener {
    override fun onClick() {
        // The bar is removed before the call page opens, and the page is launched from the
        // app-wide context rather than from a view's context.
        FloatingViewManager.removeView()
        CallActivity.launch(AppContextHolder.getContext())
        EventReporter.tracker?.report(
            "dynamic_page_type",
            "voice_in_app_notification",
            "click",
            "noti_area",
            JsonObject().apply {
                addProperty(
                    "channel_id",
                    CallManager.voipCaller.callInfo?.channelInfo?.channelId
                )
                addProperty(
                    "order_id",
                    CallManager.voipCaller.callInfo?.contextInfo?.bizData?.foodBizData?.let {
                        it.optString("order_id")
                    })
            }
        )
    }

    override fun onScrollUp() {
        // Without overlay permission the swipe does nothing and the bar stays where it is.
        if (Utils.canDrawOverlay()) {
            FloatingViewManager.removeView()
            FloatingWindowManager.showCallBubble()
        }
    }
}
