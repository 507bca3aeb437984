/*
 * Tracks one in-app voice call at a time through a VoipState machine and publishes that state and
 * a running duration string through LiveData. receiveCall and makeCall turn a call away when a
 * regular phone call or a call for a different conversation is in progress. Otherwise they store
 * callInfo, start CallService and poll the server's call status until the call stops waiting to
 * connect. acceptCall and setConnected move the call to CONNECTED. endCall tears it down: it
 * reports the reason, asks the server to exit the channel, may raise a missed-call notification or
 * a too-many-failures dialog, and clears callInfo. Every state change goes through
 * updateStateInternal, and a telephony listener ends the VoIP call when a regular call goes
 * off-hook.
 */
package com.dalveren.inappcall.core.calllstate

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.core.CallService
import com.dalveren.inappcall.core.InAppCallContext
import com.dalveren.inappcall.core.bff.dto.CallStatus
import com.dalveren.inappcall.core.bff.dto.EndCallReason
import com.dalveren.inappcall.core.push.mapToMissedCallPn
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.ChannelInfo
import com.dalveren.inappcall.model.ContextInfo
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.ui.callpage.CallActivity
import com.dalveren.inappcall.utils.FailedTooManyDialogActivity
import com.dalveren.inappcall.utils.Utils
import utils.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.call.res.R

class VoipCallerImpl : CallModule {

    /**
     * Volatile because the polling and timer coroutines read it off the main thread. Writes happen
     * only inside the synchronized updateStateInternal.
     */
    @Volatile
    internal var _curState: VoipState = VoipState.RELEASED

    /**
     * Starts as RELEASED. It is updated with postValue, so it can be set from any thread, and
     * observers may see only the latest of several quick changes.
     */
    val callState: MutableLiveData<VoipState> = MutableLiveData(_curState)
    val durationText: MutableLiveData<String> = MutableLiveData("")

    /**
     * The current call. It is null when no call is held and is set to null at the end of endCall.
     */
    var callInfo: CallInfo? = null

    private var phoneStateListener: PhoneStateListener? = null

    /**
     * Cleared by setConnected and set by endCall. stateText uses it to pick the text for
     * DISCONNECTED and RELEASED.
     */
    var endReason: EndReason? = null
        private set

    /**
     * Wall-clock start of the connected period, read from the bridge. It is 0 while no timing
     * runs.
     */
    private var connectedTimestamp: Long = 0L

    /**
     * Kept so that a new poll can cancel the previous one. Two loops for different calls must not
     * run at once.
     */
    private var mCallStatusCheckingJob: Job? = null

    fun setReleased() {
        updateStateInternal(VoipState.RELEASED)
    }

    fun setInitializing() {
        // INITIALIZING is skipped while any real or VoIP call is active, so an ongoing call's
        // state is not overwritten.
        if (!isInCall()) {
            updateStateInternal(VoipState.INITIALIZING)
        }
    }

    fun receiveCall(callInfo: CallInfo) {
        // Busy case: the server is told to leave this channel with the reason "receiver on another
        // call", and local state is left untouched.
        if (Utils.isInRealCall() || inOrderInOtherVoIPCall(callInfo.contextInfo)) {
            levelChannel(
                callInfo.channelInfo.channelId,
                callInfo.contextInfo.bizId,
                EndCallReason.END_CALL_REASON_RECEIVER_ON_ANOTHER_CALL
            )
            return
        }

        // A second push for the call already in progress is ignored. inOrderInOtherVoIPCall
        // returned false, so the current call has no conversation_id or shares it with this one.
        if (isInVoIPCall()) {
            return
        }
        this.callInfo = callInfo
        updateStateInternal(VoipState.RINGING)
        CallService.start("incoming_call")
        pollServerCallStatus()
    }

    fun makeCall(callInfo: CallInfo): Int {
        if (Utils.isInRealCall() || inOrderInOtherVoIPCall(callInfo.contextInfo)) {
            Toast.makeText(
                AppUtils.getContext(),
                R.string.in_another_call,
                Toast.LENGTH_SHORT
            ).show()
            LogManager.info(TAG) { "makeCall() >>> in another call" }
            // Returns 2 when the user is busy in another call and 0 otherwise. If a VoIP call is
            // already running, the call screen is reopened instead of dialing.
            return 2
        }
        if (isInVoIPCall()) {
            CallActivity.launch(AppUtils.getContext())
            return 0
        }

        this.callInfo = callInfo
        updateStateInternal(VoipState.DIALING)
        CallService.start("outgoing_call")
        pollServerCallStatus()
        return 0
    }

    fun acceptCall(channelInfo: ChannelInfo, callBizId: Int) {
        LogManager.warn(TAG) { "acceptCall() >>> $channelInfo" }
        // CONNECTING is set before the server request so the UI reacts at once. Any failure,
        // either a null accept result or a false from joinChannel, ends the call with
        // INCOMING_CALL_JOIN_FAL.
        callScope.launch {
            updateStateInternal(VoipState.CONNECTING)
            val channelInfo = basicServer.acceptCall(channelInfo.channelId, callBizId)
            if (channelInfo == null) {
                LogManager.info(TAG) { "joinChannel() >>> basicServer.acceptCall failed" }
            } else {
                // The channel info returned by the server replaces the one from the push before
                // joining.
                callInfo?.channelInfo = channelInfo

                if (youmeSdk.joinChannel(channelInfo)) {
                    LogManager.warn(TAG) { "joinChannel() >>> success" }
                    setConnected()
                    return@launch
                }

                LogManager.info(TAG) { "joinChannel() >>> failed" }
            }
            endCall(EndReason.INCOMING_CALL_JOIN_FAL)
        }
    }

    fun endCall(reason: EndReason) {
        LogManager.warn(TAG) { "endCall() >>> $reason" }
        // A snapshot is taken because the background check below runs after callInfo has been set
        // to null at the end of this method.
        val callInfoSnapshot = callInfo
        // endReason is set before reportCallFailed and any stateText call, both of which read it.
        endReason = reason
        updateStateInternal(VoipState.DISCONNECTED)
        stopDurationTiming()

        reportCallFailed()
        GlobalScope.launch(AppDispatchers.computation()) {
            checkIfFailedTooManyTimes(reason, callInfoSnapshot)
        }
        // These reads of callInfo must happen before it is cleared on the last line.
        reportToServer(
            callInfo?.channelInfo?.channelId,
            callInfo?.contextInfo?.bizId,
            reason
        )
        callInfo?.let { checkIfNeedShowMissedCall(reason, it) }
        youmeSdk.releaseAfterCall()
        callInfo = null
    }

    private fun checkIfNeedShowMissedCall(reason: EndReason, callInfo: CallInfo) {
        // Only a call the local user let ring out gets a missed-call notification built from its
        // callInfo.
        if (reason == EndReason.LOCAL_NO_ANSWER) {
            LogManager.warn(TAG) {
                "checkIfNeedShowMissedCall() >>> $reason, show missedCall manually"
            }
            val pn = callInfo.mapToMissedCallPn()
            Utils.sendMissedCallPN(pn)
        }
    }

    private fun levelChannel(channelId: String, callBizID: Int, reason: EndCallReason) {
        LogManager.warn(TAG) { "levelChannel() >>> $channelId, $reason" }
        // Fire-and-forget on the IO dispatcher. The caller does not wait for the server, and the
        // result is not checked.
        GlobalScope.launch(AppDispatchers.io()) {
            basicServer.exitChannel(channelId, callBizID, reason)
        }
    }

    fun setConnected() {
        val updated = updateStateInternal(VoipState.CONNECTED)
        // Runs only on the actual transition into CONNECTED, so the timer is not started twice by
        // repeated calls.
        if (updated) {
            endReason = null
            startDurationTiming()
            callScope.launch {
                // Once a call connects, the stored failure records for its conversation are
                // cleared. Without a conversation_id the coroutine returns early.
                val conversationId = callInfo?.contextInfo?.bizData?.foodBizData
                    ?.optString("conversation_id")
                    ?: return@launch
                InAppCallContext.dao?.clearRecord(conversationId)
            }
        }
    }

    fun registerCallStateListener() {
        // The listener is created once and reused by later register calls, including after
        // unregisterCallStateListener.
        if (phoneStateListener == null) {
            phoneStateListener = object : PhoneStateListener() {
                override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                    LogManager.warn(TAG) { "onCallStateChanged: state $state" }
                    // An off-hook regular call while the VoIP state reports isActive ends the VoIP
                    // call with REAL_CALL_CONNECTED.
                    if (state == TelephonyManager.CALL_STATE_OFFHOOK && _curState.isActive()) {
                        endCall(EndReason.REAL_CALL_CONNECTED)
                    }
                    super.onCallStateChanged(state, phoneNumber)
                }
            }
        }
        (AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(
            phoneStateListener,
            PhoneStateListener.LISTEN_CALL_STATE
        )
    }

    fun unregisterCallStateListener() {
        // Does nothing when register was never called. The listener object is kept so it can be
        // registered again.
        val listener = phoneStateListener ?: return
        (AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(
            listener,
            PhoneStateListener.LISTEN_NONE
        )
    }

    fun isInVoIPCall(): Boolean {
        LogManager.warn(TAG) { "isInVoIPCall() >>> curState $_curState" }
        // Logs on each call, including every check made from receiveCall and makeCall.
        return _curState.isInCall()
    }

    private fun isInCall(): Boolean {
        return Utils.isInRealCall() || isInVoIPCall()
    }

    /**
     * Returns false when there is no current call or the current call has no conversation_id.
     * Otherwise it returns true when the new call's conversation_id differs. For example, current
     * "A" with new "B" gives true, and current "A" with a new call lacking the key (null) also
     * gives true.
     */
    fun inOrderInOtherVoIPCall(contextInfo: ContextInfo): Boolean {
        val bizData =
            callInfo?.contextInfo?.bizData?.foodBizData?.optString(
                "conversation_id"
            ) ?: return false
        return contextInfo.bizData?.foodBizData?.optString(
            "conversation_id"
        ) != bizData
    }

    suspend fun checkIfFailedTooManyTimes(reason: EndReason, callInfo: CallInfo?): Boolean {
        // Returns false early when the dao is absent or when needRecord says this reason is not
        // counted.
        if (!(InAppCallContext.dao?.needRecord(reason) ?: return false)) return false
        val conversationId = callInfo?.contextInfo?.bizData?.foodBizData?.optString(
            "conversation_id"
        ) ?: run {
            LogManager.error(TAG) { "conversation_id is null" }
            return false
        }
        // The fallback phone numbers are what the dialog offers, so without any numbers nothing is
        // recorded.
        val fallbackNumbers = callInfo.contextInfo.phoneNumbers

        if (fallbackNumbers.isEmpty()) {
            LogManager.error(TAG) { "fallbackNumbers is null" }
            return false
        }

        // Each failure is stored with the localized reason text before the threshold is queried,
        // so the check includes this failure.
        InAppCallContext.dao?.insertRecord(
            conversationId,
            AppUtils.getContext().getString(reason.textRes)
        )

        val isFailedTooManyTimes =
            InAppCallContext.dao?.isFailedTooManyTimes(conversationId)
        if (isFailedTooManyTimes == null) {
            LogManager.error(TAG) { "isFailedTooManyTimes is false" }
            return false
        }

        if (isFailedTooManyTimes) {
            // Waits 800 ms before showing the dialog, then switches to the main dispatcher to
            // start it.
            delay(800)
            withContext(AppDispatchers.main()) {
                FailedTooManyDialogActivity.show(fallbackNumbers)
            }
        }

        LogManager.warn(TAG) {
            "checkIfFailedTooManyTimes() >>> $reason, $isFailedTooManyTimes"
        }
        return isFailedTooManyTimes
    }

    private fun reportToServer(channel: String?, callBizId: Int?, reason: EndReason) {
        // Maps the local reason to the server's end reason. Any reason not listed, such as
        // REMOTE_ABORT or REMOTE_DECLINE, returns without notifying the server.
        val serverReason = when (reason) {
            EndReason.YOUME_SDK_ERROR, EndReason.YOUME_CONFIG_INVALID -> {
                EndCallReason.END_CALL_REASON_YOUME_ERROR
            }
            EndReason.LOCAL_DECLINE, EndReason.LOCAL_NO_ANSWER -> {
                EndCallReason.END_CALL_REASON_RECEIVER_DECLINED_CALL
            }
            EndReason.LOCAL_ABORT -> {
                EndCallReason.END_CALL_REASON_CALLER_CANCELED_CALL
            }
            EndReason.OUTGOING_CALL_JOIN_FAL, EndReason.INCOMING_CALL_JOIN_FAL -> {
                EndCallReason.END_CALL_REASON_YOUME_ERROR
            }
            EndReason.NETWORK_DISCONNECTED -> {
                EndCallReason.END_CALL_REASON_ERROR_UNKNOWN
            }
            EndReason.REMOTE_NO_ANSWER -> {
                EndCallReason.END_CALL_REASON_CALLER_CALLING_TIMEOUT
            }
            EndReason.MISS_PERMISSION -> {
                EndCallReason.END_CALL_REASON_RECEIVER_DENIED_PERMISSION
            }
            EndReason.REAL_CALL_CONNECTED -> {
                EndCallReason.END_CALL_REASON_RECEIVER_ON_ANOTHER_CALL
            }
            else -> {
                return
            }
        }
        // If the channel id or biz id is missing, the server cannot be addressed, so the mapped
        // reason is dropped.
        if (channel == null || callBizId == null) return
        levelChannel(
            channel,
            callBizId,
            serverReason
        )
    }

    fun stateText(): String {
        val txtRes = when (_curState) {
            VoipState.INITIALIZING -> {
                R.string.voip_status_initializing
            }
            VoipState.RINGING -> {
                R.string.inappcall_label_incoming_call
            }
            VoipState.DIALING -> {
                R.string.inappcall_label_calling
            }
            VoipState.CONNECTING -> {
                R.string.inappcall_label_connecting
            }
            VoipState.CONNECTED -> {
                R.string.voip_status_connected
            }
            VoipState.DISCONNECTED -> {
                // A call that ended with a reason shows that reason's text instead of the generic
                // disconnected or released label.
                endReason?.textRes ?: R.string.voip_status_disconnected
            }
            VoipState.RELEASED -> {
                endReason?.textRes ?: R.string.voip_status_released
            }
        }
        return AppUtils.getContext().getString(txtRes)
    }

    // Polls the server while waiting for the call to connect and ends it once the server reports it ended.
    private fun pollServerCallStatus() {
        mCallStatusCheckingJob?.cancel()
        mCallStatusCheckingJob = callScope.launch(AppDispatchers.io()) {
            // The loop stops when the state no longer reports isWaitingForConnected or when the
            // job is cancelled.
            while (_curState.isWaitingForConnected() && isActive) {
                LogManager.warn(TAG) {
                    "pollServerCallStatus() >>> currentStatus: $_curState"
                }
                val callStatus =
                    callInfo?.channelInfo?.channelId?.let { channelId ->
                        callInfo?.contextInfo?.let {
                            basicServer.getCallStatus(channelId, it.bizId)
                        }
                    }
                // The state is checked again after the network call because the call may have
                // connected or ended while the request was in flight. Ending it then would
                // overwrite that outcome.
                if (!_curState.isWaitingForConnected()) {
                    break
                }
                // A null or missing status skips this round and retries after the interval.
                callStatus?.callStatus?.toInt()?.let { serverStatus ->
                    LogManager.warn(TAG) { "pollServerCallStatus() >>> serverStatus: $serverStatus" }
                    when {
                        serverStatus == CallStatus.CALL_STATUS_ENDED.value -> {
                            // Still ringing means this was an incoming call that the caller hung
                            // up (REMOTE_ABORT). Otherwise this side was dialing and the other
                            // side declined (REMOTE_DECLINE).
                            if (_curState == VoipState.RINGING) {
                                endCall(EndReason.REMOTE_ABORT)
                            } else {
                                endCall(EndReason.REMOTE_DECLINE)
                            }
                        }
                    }
                }
                delay(POOLING_CHECKING_INTERVAL)
            }
        }
    }

    private fun startDurationTiming() {
        connectedTimestamp = InAppCallContext.bridge.currentTimeStamp()
        // The coroutine is not stored. It stops on its own within about a second of the state
        // leaving CONNECTED.
        callScope.launch {
            while (_curState == VoipState.CONNECTED) {
                // Example: an elapsed 3,725,000 ms is 3725 s, which gives hours 1, minutes 2,
                // seconds 5, shown as "01:02:05". An elapsed 125,000 ms gives "02:05".
                val elapsedMs = InAppCallContext.bridge.currentTimeStamp() - connectedTimestamp
                val totalSeconds = elapsedMs / 1000L
                val seconds = totalSeconds % 60
                val minutes = totalSeconds / 60 % 60
                val hours = totalSeconds / 3600

                durationText.postValue(
                    if (hours > 0) {
                        String.format(HH_MM_SS_FORMAT, hours, minutes, seconds)
                    } else {
                        String.format(MM_SS_FORMAT, minutes, seconds)
                    }
                )
                delay(1000L)
            }
        }
    }

    private fun stopDurationTiming() {
        // Resetting the timestamp and text means the next connected call starts from zero and the
        // UI shows no stale duration.
        connectedTimestamp = 0L
        durationText.postValue("")
    }

    private fun reportCallFailed() {
        // The condition holds when endReason is null or its isNormalEnd is false. Only those ends
        // are tracked as a failed-call impression.
        if (endReason == null || endReason?.isNormalEnd != true) {
            EventReporter.tracker?.report(
                "foody_voice_call_page",
                "ring_not_connect_page",
                "impression",
                parameters = JsonObject().apply {
                    addProperty("channel_id", callInfo?.channelInfo?.channelId)
                    addProperty(
                        "page_status",
                        if (endReason == EndReason.REMOTE_BUSY) "line busy" else "call is failed"
                    )
                    addProperty("angel_of_view", callInfo?.callType?.stringValue)
                    addProperty("end_reason", endReason?.let { with(EventReporter) { it.mapToFailedReason() } })
                    addProperty(
                        "order_id",
                        callInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id")
                    )
                }
            )
        }
        // The end reason is reported for every call end, normal or not.
        EventReporter.reportCallEndReason(endReason, callInfo)
    }

    @Synchronized
    private fun updateStateInternal(state: VoipState): Boolean {
        LogManager.warn(TAG) { "updateStateInternal: old state $_curState, new state $state" }
        if (_curState == state) return false
        _curState = state
        callState.postValue(state)
        return true
    }

    companion object {
        private const val MM_SS_FORMAT = "%02d:%02d"
        private const val HH_MM_SS_FORMAT = "%02d:%02d:%02d"
        private const val TAG = "InAppCall[VoipCaller]"
        /**
         * Delay between server status polls, in milliseconds.
         */
        private const val POOLING_CHECKING_INTERVAL = 3000L
    }
}
