/*
 * Runs call side effects for the current call as a started, unbound service, driven by the state
 * stream of voipCaller. onCreate subscribes stateObserver with observeForever, and each state
 * change is saved in curState and then dispatched to ringing, vibration, timeout and telecom
 * handling. Start commands carry an action extra that either shows the incoming-call UI or opens
 * the call activity. On RELEASED the service stops itself, and onDestroy unsubscribes, hides the
 * call windows, resets the scope and marks the caller released.
 */
package com.dalveren.inappcall.core

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.InAppCallGlobal
import com.dalveren.inappcall.core.calllstate.VoipState
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.ui.callpage.CallActivity
import com.dalveren.inappcall.ui.floatwindow.FloatingWindowManager
import com.dalveren.inappcall.utils.Utils
import com.dalveren.inappcall.utils.VibrateUtils
import com.dalveren.inappcall.utils.ringtone.RingtoneManager
import com.dalveren.inappcall.utils.ringtone.data.IncomingCallRingtone
import app.call.res.StringIds
import core.ActivityTracker
import core.AppContextHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CallService : Service(), CallModule {

    @Suppress("DEPRECATION")
    private val stateObserver = Observer<VoipState> {
        // curState must be stored before the when block, because the setup functions below return
        // at once unless curState already equals the new state.
        curState = it
        // The incoming-call notification only makes sense while ringing
        if (it != VoipState.RINGING) {
            // Uses the same id, 201, that showIncomingCallUi posts with, so leaving RINGING
            // removes any incoming-call notification.
            NotificationManagerCompat.from(this).cancel(201)
        }
        when (it) {
            VoipState.DIALING -> {
                setupAutoEndWhenDialing()
            }

            VoipState.RINGING -> {
                RingtoneManager.startRinging(this, IncomingCallRingtone())
                setUpAutoHangUpWhenRinging()
            }

            VoipState.CONNECTED -> {
                RingtoneManager.stopRinging()
            }

            VoipState.DISCONNECTED -> {
                telecomHandler.setDisconnected()
            }

            VoipState.RELEASED -> {
                // Only hang-ups and remote declines add a vibration. Every other end reason just
                // stops the ringtone.
                when (voipCaller.endReason) {
                    EndReason.LOCAL_HANG_UP,
                    EndReason.REMOTE_HANG_UP,
                    EndReason.REMOTE_DECLINE -> {
                        RingtoneManager.stopRinging()
                        VibrateUtils.vibrate()
                    }
                    else -> {
                        RingtoneManager.stopRinging()
                    }
                }
                RingtoneManager.restoreAudioRoute()
                telecomHandler.setDisconnected()
                hideInAppFloatBar()
                // Stopping the service leads to onDestroy, which removes this observer and resets
                // the coroutine scope.
                stopSelf()
            }
            else -> {
                LogManager.debug(TAG) { "stateObserver: other state $it" }
            }
        }
    }

    /**
     * After autoDeclineTimeout it ends the call as LOCAL_NO_ANSWER, but only if the state is still
     * RINGING. For example, if the call goes RINGING then CONNECTED before the delay ends, the
     * check after the delay fails and nothing happens.
     */
    private fun setUpAutoHangUpWhenRinging() {
        if (curState != VoipState.RINGING) {
            return
        }
        callScope.launch {
            delay(InAppCallGlobal.inAppCallConfig.autoDeclineTimeout)
            if (curState == VoipState.RINGING) {
                voipCaller.endCall(EndReason.LOCAL_NO_ANSWER)
            }
        }
    }

    /**
     * Works like the ringing timeout but uses autoAbortTimeout and REMOTE_NO_ANSWER, so an
     * unanswered outgoing call is ended only while it is still DIALING.
     */
    private fun setupAutoEndWhenDialing() {
        if (curState != VoipState.DIALING) {
            return
        }
        callScope.launch {
            delay(InAppCallGlobal.inAppCallConfig.autoAbortTimeout)
            if (curState == VoipState.DIALING) {
                voipCaller.endCall(EndReason.REMOTE_NO_ANSWER)
            }
        }
    }

    /**
     * Stays null until the first state is emitted, so neither timeout can start before then.
     */
    private var curState: VoipState? = null

    @SuppressLint("MissingPermission")
    private fun showIncomingCallUi() {
        // Does nothing when there is no call info. A foreground app, or a background app that may
        // both launch activities and draw overlays, gets the in-app float bar instead of a
        // notification.
        val callInfo = voipCaller.callInfo ?: return
        if (ActivityTracker.foreground) {
            showInAppFloatBar(callInfo)
            return
        }

        if (Utils.canLaunchActivityFromBackground()) {
            if (Utils.canDrawOverlay()) {
                showInAppFloatBar(callInfo)
                return
            }
        }

        // With notifications disabled this returns without showing any incoming-call UI.
        if (!Utils.isNotificationEnabled()) {
            return
        }

        Utils.createNotificationChannels(this)

        val callActivityPI = CallActivity.pendingIntent(this)
        // Posted on the urgent channel with a full-screen intent and a content intent that both
        // open CallActivity. Auto-cancel removes the notification when it is tapped.
        val notification = NotificationCompat
            .Builder(this, "in_app_call_urgent_channel")
            .setSmallIcon(InAppCallGlobal.appIcon)
            .setContentTitle(with(Utils) { voipCaller.callInfo?.contextInfo?.username.getPNCallerName() })
            .setContentText(getString(StringIds.incoming_call_pn_content))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(callActivityPI)
            .setFullScreenIntent(callActivityPI, true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(this).notify(201, notification)

        // The impression event is sent only when a tracker is set.
        EventReporter.tracker?.run {
            report(
                "foody_voice_call_page",
                "voice_call_page_noti",
                "impression",
                null,
                JsonObject().apply {
                    addProperty("channel_id", voipCaller.callInfo?.channelInfo?.channelId)
                    addProperty("angel_of_view", voipCaller.callInfo?.callType?.stringValue)
                    addProperty("noti_type", voipCaller.callInfo?.pushSource?.value)
                    addProperty(
                        "order_id",
                        voipCaller.callInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id")
                    )
                }
            )
        }

        if (!Utils.canDrawOverlay()) {
            showInAppFloatBar(callInfo)
        }
    }

    /**
     * Returns null, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogManager.debug(TAG) { "onCreate()" }
        // This observer stays registered regardless of lifecycle owners, so onDestroy must remove
        // it.
        voipCaller.callState.observeForever(stateObserver)
    }

    override fun onDestroy() {
        LogManager.warn(TAG) { "onDestroy" }
        voipCaller.callState.removeObserver(stateObserver)
        FloatingWindowManager.hideCallBubble()
        hideInAppFloatBar()
        resetScope()
        super.onDestroy()
        // Runs after removeObserver, so any state change it causes no longer reaches
        // stateObserver.
        voipCaller.setReleased()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the intent or its action extra is missing, the service does nothing and asks not to
        // be restarted.
        val action = intent?.getStringExtra(EXTRA_ACTION) ?: return START_NOT_STICKY
        LogManager.warn(TAG) { "onStartCommand: action $action" }
        // Unknown actions are ignored.
        when (action) {
            ACTION_INCOMING_CALL -> {
                showIncomingCallUi()
            }

            ACTION_OUTGOING_CALL -> {
                launchCallActivity()
            }
        }
        return START_NOT_STICKY
    }

    private fun hideInAppFloatBar() {
        FloatingWindowManager.hideInAppCallFloatBar()
    }

    private fun launchCallActivity() {
        CallActivity.launch(this)
    }

    private fun showInAppFloatBar(data: CallInfo) {
        FloatingWindowManager.showInAppCallFloatBar(data)
    }

    companion object {

        private const val TAG = "InAppCall[CallService]"
        const val ACTION_INCOMING_CALL = "incoming_call"
        const val ACTION_OUTGOING_CALL = "outgoing_call"

        private const val EXTRA_ACTION = "extra_service_action"

        /**
         * Uses the application context and a plain startService call, passing the action in the
         * extra that onStartCommand reads.
         */
        fun start(action: String) {
            val context = AppContextHolder.context
            val serviceIntent = Intent(context, CallService::class.java)
            serviceIntent.putExtra(EXTRA_ACTION, action)
            context.startService(serviceIntent)
        }
    }
}
