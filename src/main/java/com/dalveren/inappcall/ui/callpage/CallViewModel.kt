/*
 * Backs the call screen by turning the shared caller's call state into view visibility and status
 * text, and by passing user actions on to the call manager's caller and SDK. Every state-derived
 * LiveData maps voipCaller.callState, so the screen updates on each state change. Caller details
 * come from the CallInfo the call manager currently holds. joinChannel plays a connecting
 * ringtone, joins on the IO dispatcher, then reports back on main. detectNetwork polls quality
 * until the view model is cleared.
 */
package com.dalveren.inappcall.ui.callpage

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import core.AppContextHolder
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.core.CallManager
import com.dalveren.inappcall.core.calllstate.VoipState
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.utils.Utils
import com.dalveren.inappcall.utils.ringtone.RingtoneManager
import com.dalveren.inappcall.utils.ringtone.data.ConnectingRingtone
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R

class CallViewModel : ViewModel() {

    companion object {
        /**
         * Wait between network quality checks: 30 * 1000 ms, which is 30 seconds.
         */
        private const val DETECT_INTERVAL = 30 * 1000L
        private const val TAG = "CallViewModel"
    }

    private val youmeSdk = CallManager.youmeSdk
    private val voipCaller = CallManager.voipCaller

    private val _titleText = MutableLiveData<String>()
    private val _subtitleText = MutableLiveData<String>()

    /**
     * Set once at creation and never updated: drivers get GONE, everyone else VISIBLE.
     */
    val subtitleVisibility: LiveData<Int> = MutableLiveData<Int>(if (Utils.isDriver()) View.GONE else View.VISIBLE)

    /**
     * INVISIBLE rather than GONE keeps the layout space reserved while the call is not waiting to
     * connect.
     */
    val callingVisibility = voipCaller.callState.map { state ->
        if (state.isWaitingForConnected()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The finishing state is included so the in-call controls stay shown while the call tears
     * down.
     */
    val inCallVisibility = voipCaller.callState.map { state ->
        if (state.isCallConnected() || state.isCallFinishing()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * androidx map returns a MediatorLiveData, which is a MutableLiveData, so this cast holds. It
     * lets joinChannel post text here directly. The next state change replaces that text with
     * stateText().
     */
    val statusText = voipCaller.callState.map {
        voipCaller.stateText()
    } as MutableLiveData<String>

    /**
     * This is the complement of visibilityWhenInComingCall. RINGING marks an incoming call that
     * has not been answered yet.
     */
    val visibilityWhenCalling = voipCaller.callState.map { state ->
        when (state) {
            VoipState.RINGING -> View.GONE
            else -> View.VISIBLE
        }
    }

    val visibilityWhenInComingCall = voipCaller.callState.map { state ->
        when (state) {
            VoipState.RINGING -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * This is the complement of callDurationVisibility. Only CONNECTED swaps the status label for
     * the duration.
     */
    val callStatusVisibility = voipCaller.callState.map { state ->
        when (state) {
            VoipState.CONNECTED -> View.GONE
            else -> View.VISIBLE
        }
    }

    val callDurationVisibility = voipCaller.callState.map { state ->
        when (state) {
            VoipState.CONNECTED -> View.VISIBLE
            else -> View.GONE
        }
    }

    val disconnectingMaskVisibility = voipCaller.callState.map { state ->
        when (state) {
            // Both end states show the mask, so it stays up from disconnect through release.
            VoipState.DISCONNECTED, VoipState.RELEASED -> View.VISIBLE
            else -> View.GONE
        }
    }

    val titleText: LiveData<String> = _titleText

    val subtitleText: LiveData<String> = _subtitleText

    private val _errorToast = MutableLiveData<String>()
    val errorToast: LiveData<String> = _errorToast

    /**
     * Both bizId and channelInfo are required. If either is null, a server-error toast is shown
     * and the call is not accepted.
     */
    fun acceptCall() {
        val bizId = getCallInfo()?.contextInfo?.bizId
        val channelInfo = getCallInfo()?.channelInfo
        if (bizId != null && channelInfo != null) {
            voipCaller.acceptCall(channelInfo, bizId)
        } else {
            _errorToast.postValue(AppContextHolder.getContext().getString(R.string.server_error))
            LogManager.info(TAG) {
                "joinChannel() >>> failed. channelInfo is null"
            }
        }
    }

    /**
     * The current state decides the end reason. Any other state, including a null value, ends the
     * call with FORCE_END.
     */
    fun endCall() {
        when (voipCaller.callState.value) {
            VoipState.RINGING -> voipCaller.endCall(EndReason.LOCAL_DECLINE)
            VoipState.DIALING -> voipCaller.endCall(EndReason.LOCAL_ABORT)
            VoipState.CONNECTED -> voipCaller.endCall(EndReason.LOCAL_HANG_UP)
            else -> {
                voipCaller.endCall(EndReason.FORCE_END)
            }
        }
    }

    /**
     * onFailed gets false when channel info is null or the SDK join fails. Invalid channel info
     * returns without the callback and without a ringtone.
     */
    fun joinChannel(onFailed: (Boolean) -> Unit) {
        val channelInfo = getCallInfo()?.channelInfo
        if (channelInfo == null) {
            onFailed.invoke(false)
            LogManager.info(TAG) {
                "joinChannel() >>> failed. channelInfo is null"
            }
            return
        }

        if (!channelInfo.isValid()) {
            return
        }
        val ringtone = ConnectingRingtone()
        RingtoneManager.startRinging(AppContextHolder.getContext(), ringtone)
        viewModelScope.launch(AppDispatchers.io()) {
            val ret = youmeSdk.joinChannel(channelInfo)
            withContext(AppDispatchers.main()) {
                // This is posted whatever ret is. A failed join is reported only through onFailed.
                statusText.postValue(AppContextHolder.getContext().getString(R.string.inappcall_label_ringing))
                if (!ret) {
                    onFailed.invoke(false)
                }
            }
        }
    }

    /**
     * The subtitle is always "~ " plus the username, which may be empty. Drivers see the username
     * as the title, or the customer label when it is blank. Everyone else sees the driver label.
     */
    fun parseCallInfo() {
        val username = getCallInfo()?.contextInfo?.username ?: ""
        _subtitleText.postValue("~ $username")
        _titleText.postValue(
            if (Utils.isDriver()) {
                username.ifBlank {
                    AppContextHolder.getContext().getString(R.string.inappcall_label_customer)
                }
            } else {
                AppContextHolder.getContext().getString(R.string.inappcall_label_driver)
            }
        )
    }

    private fun getCallInfo(): CallInfo? {
        return CallManager.voipCaller.callInfo
    }

    fun detectNetwork() {
        // Polls the network quality until the scope is cancelled
        viewModelScope.launch(AppDispatchers.background()) {
            // viewModelScope is cancelled when the view model is cleared, which ends this loop.
            // Each call to detectNetwork starts a separate loop.
            while (isActive) {
                youmeSdk.detectNetworkQuality()
                delay(DETECT_INTERVAL)
            }
        }
    }

    fun getAvatarUrl(): String {
        // This returns an empty string when there is no call info or no avatar ID.
        return getCallInfo()?.contextInfo?.userAvatarID ?: ""
    }

    fun toggleMicrophone() {
        youmeSdk.toggleMicrophone()
    }

    fun toggleSpeaker() {
        youmeSdk.toggleSpeaker()
    }
}
