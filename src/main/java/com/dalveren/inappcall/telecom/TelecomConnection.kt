/*
 * Android telecom Connection whose callbacks call super and log, with one exception.
 * onShowIncomingCallUi also opens CallActivity, so when the system asks for incoming-call UI, the
 * app's own call page appears. Answer, reject, abort and disconnect add nothing beyond logging.
 */
package com.dalveren.inappcall.telecom

import android.telecom.Connection
import core.AppContextHolder
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.ui.callpage.CallActivity

class TelecomConnection : Connection() {

    companion object {
        private const val TAG = "InAppCall[TelecomConnection]"
    }

    init {
        LogManager.warn(TAG) { "TelecomConnection: init" }
    }

    override fun onAbort() {
        super.onAbort()
        LogManager.warn(TAG) { "onAbort" }
    }

    override fun onAnswer(videoState: Int) {
        super.onAnswer(videoState)
        LogManager.warn(TAG) { "onAnswer" }
    }

    override fun onDisconnect() {
        super.onDisconnect()
        LogManager.warn(TAG) { "onDisconnect" }
    }

    override fun onReject() {
        super.onReject()
        LogManager.warn(TAG) { "onReject" }
    }

    override fun onShowIncomingCallUi() {
        super.onShowIncomingCallUi()
        LogManager.warn(TAG) { "onShowIncomingCallUi" }
        // Uses the application context from AppContextHolder, because a Connection has no activity
        // of its own to launch from.
        CallActivity.launch(AppContextHolder.context)
    }

    override fun onAnswer() {
        super.onAnswer()
        LogManager.warn(TAG) { "onAnswer" }
    }
}
