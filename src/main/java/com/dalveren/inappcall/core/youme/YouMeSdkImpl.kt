/*
 * Wraps an RTC voice SDK for in-app calls, turning its callback events into suspend results and
 * LiveData state. isReadyForCall runs initMgr to start the manager and register the callback,
 * fetches the config, then runs initApi, which waits for an init event. joinChannel then waits for
 * a join event. Both waits are fed through channels written from the callback. Leaving a channel
 * produces a leave event that triggers uninitApi, which resets every LiveData and releases the
 * caller. Speaker toggles are paired with later output-change events through a conflated channel,
 * and reconnection events arm or cancel a timer that ends the call.
 */
package com.dalveren.inappcall.core.youme

import androidx.lifecycle.MutableLiveData
import com.norravo.voiceengine.MemberChange
import com.norravo.voiceengine.RTCCallBackInterface
import com.norravo.voiceengine.api
import com.norravo.voiceengine.mgr.RTCManager
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.CallManager
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.core.InAppCallContext
import com.dalveren.inappcall.core.bff.dto.GetCallRTCConfigData
import com.dalveren.inappcall.core.calllstate.VoipState
import com.dalveren.inappcall.model.ChannelInfo
import com.dalveren.inappcall.model.EndReason
import core.AppContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class YouMeSdkImpl : IYouMeSdk, CallModule {

    companion object {
        private const val TAG = "InAppCall[YouMeSdk]"

        /**
         * Passed to api.setInitNetworkTimeoutSecond in initMgr, in seconds.
         */
        private const val INIT_SDK_TIMEOUT_SECOND = 10

        /**
         * Bounds the waits for init and join results; when it expires, withTimeout throws and the
         * caller reports failure.
         */
        private const val ASYNC_ACTION_TIMEOUT = 30 * 1000L

        /**
         * If the call is still CONNECTED 30000 ms after reconnection starts, it is ended with
         * NETWORK_DISCONNECTED.
         */
        private const val AUTO_END_IF_NO_NETWORK = 30 * 1000L

        /**
         * How long notifyOutputChange waits for the value sent by toggleSpeaker before keeping the
         * current isSpeakerOn.
         */
        private const val OUTPUT_CHANGE_TIMEOUT = 5 * 1000L

        /**
         * Arguments passed to api.detectNetworkQuality
         */
        private const val NETWORK_DETECT_DURATION = 3
        private const val NETWORK_DETECT_OVER_TIME = 4
        private const val NETWORK_DETECT_INTERVAL = 20
        private const val NETWORK_DETECT_PACK_SIZE = 300
    }

    /**
     * Registered in initMgr through api.SetCallback and cleared in uninitMgr.
     */
    private val callback = object : RTCCallBackInterface {

        // Every event is logged first; codes not listed fall into the empty else and have no
        // further effect.
        override fun onEvent(eventType: Int, errorCode: Int, roomId: String?, param: Any?) {
            LogManager.warn(TAG) {
                "onEvent: eventType $eventType, errorCode $errorCode, roomId $roomId, param $param"
            }
            // event codes reported by the RTC SDK
            when (eventType) {
                0 -> {
                    // Resumes the initApi wait with the outcome.
                    notifyInitApiResult(true)
                }
                1 -> {
                    notifyInitApiResult(false)
                }
                2 -> {
                    // roomId is passed on so the user list can be requested for that room after a
                    // successful join.
                    notifyJoinChannelResult(roomId, true)
                }
                3 -> {
                    notifyJoinChannelResult(roomId, false)
                }
                5 -> {
                    // Leave completion runs the full SDK teardown, so the leave path of
                    // releaseAfterCall ends here.
                    notifyLeaveChannelResult()
                }
                10 -> {
                    // Duplicate reconnection events with the same state are ignored inside the
                    // handler.
                    notifyReconnectionChange(true, roomId)
                }
                11 -> {
                    notifyReconnectionChange(false, roomId)
                }
                29 -> {
                    // postValue is used so these updates work from whichever thread delivers the
                    // callback.
                    isMicrophoneMute.postValue(false)
                }
                30 -> {
                    isMicrophoneMute.postValue(true)
                }
                31 -> {
                    notifySpeakerStatus(true)
                }
                32 -> {
                    notifySpeakerStatus(false)
                }
                75 -> {
                    notifyOutputChange()
                }
                else -> {
                }
            }
        }

        override fun onBroadcast(
            type: Int,
            fromUserID: String?,
            roomID: String?,
            command: String?,
            param: String?
        ) {
            // do nothing
        }

        override fun onStatic(
            argStaticsType: Int,
            argInterval: Int,
            argParam: String?
        ) {
            // do nothing
        }

        override fun onRequestRestAPI(
            requestID: Int,
            errorCode: Int,
            query: String?,
            body: String?
        ) {
            // do nothing
        }

        override fun onAVStatisticNew(
            argStaticsType: Int,
            argUserId: String?,
            argAudioType: Int,
            argParam: String?
        ) {
            // do nothing
        }

        override fun onDetectNetWorkComplete(result: Boolean, strResult: String?) {
            LogManager.warn(TAG) { "onDetectNetWorkComplete: $result, $strResult" }
            // Clearing the flag lets detectNetworkQuality start another run, and the result is
            // published to isNetworkOk.
            isDetectingNetwork = false
            isNetworkOk.postValue(result)
        }

        override fun onMemberChange(
            roomId: String?,
            userIds: Array<out MemberChange>?,
            isUpdata: Boolean
        ) {
            LogManager.warn(TAG) {
                "onMemberChange: $roomId, ${userIds?.joinToString { "${it.userID} ${it.isJoin}" }}"
            }
            // Events whose roomId differs from the current call's channel id are dropped.
            val cachedChannelId = voipCaller.callInfo?.channelInfo?.channelId
            if (roomId != cachedChannelId) {
                LogManager.warn(TAG) {
                    "onMemberChange: channelId $roomId not match current ${voipCaller.callInfo?.channelInfo?.channelId}"
                }
                return
            }
            val callState = voipCaller.callState.value

            // Only entries whose userID equals the call's contextInfo userID as a string count. A
            // join while DIALING marks the call connected, and a leave while CONNECTED ends it as
            // a remote hang-up. For example, state DIALING with isJoin true calls setConnected,
            // while DIALING with isJoin false does nothing.
            userIds?.filter { it.userID == voipCaller.callInfo?.contextInfo?.userID?.toString() }?.forEach {
                when {
                    callState == VoipState.DIALING && it.isJoin -> {
                        voipCaller.setConnected()
                    }
                    callState == VoipState.CONNECTED && !it.isJoin -> {
                        voipCaller.endCall(EndReason.REMOTE_HANG_UP)
                    }
                    else -> {
                    }

                }
            }
        }

        override fun onUploadLog(logLevel: Int, strLog: String?) {
            // Positive levels go to warn; zero or negative levels go to debug.
            if (logLevel > 0) {
                LogManager.warn(TAG) { "level $logLevel, log $strLog" }
            } else {
                LogManager.debug(TAG) { "onUploadLog: level $logLevel, log $strLog" }
            }
        }
    }

    override val isSpeakerOn = MutableLiveData<Boolean>(false)
    override val isMicrophoneMute = MutableLiveData<Boolean>(false)
    /**
     * Starts as true; uninitApi resets it to null, which is distinct from false.
     */
    override val isNetworkOk = MutableLiveData<Boolean>(true)
    /**
     * Rendezvous channels: send suspends until a receiver takes the value, so the notify functions
     * send from a launched coroutine rather than suspending in the callback.
     */
    private val initApiResult = Channel<Boolean>()
    private val joinChannelResult = Channel<Boolean>()
    /**
     * CONFLATED keeps only the latest requested speaker value, so rapid toggles leave
     * notifyOutputChange with the last one.
     */
    private val outputChangeResult = Channel<Boolean>(Channel.CONFLATED)
    /**
     * reportInitApi and reportJoinChannel report a cost only when these are positive, and reset
     * them to -1 after each report.
     */
    private var initApiStartMs = -1L
    private var joinChannelStartMs = -1L
    @Volatile
    private var isDetectingNetwork = false

    @Volatile
    override var isMgrInitialized: Boolean = false
        private set

    /**
     * Last reconnection state seen; compared in notifyReconnectionChange and reset in uninitApi.
     */
    private var isReconnecting = false
    /**
     * Pending auto-end timer; it is cancelled on every reconnection change and on uninit.
     */
    private var endCallJob: Job? = null

    /**
     * The return codes of setConfig and init are only logged; the result comes from the init
     * event. Any throwable, including the timeout, reports 405 and returns false.
     */
    private suspend fun initApi(config: GetCallRTCConfigData): Boolean {
        return try {

            LogManager.debug(TAG) { "initApi: start $config" }

            val isDebug = InAppCallContext.bridge.isDebug()

            val configCode = api.setConfig(
                config.sdkValidDomain,
                config.qosReportDomain,
                config.apiDomain,
                config.backupSDKValidIP
            )

            val initCode = api.init(
                config.appKey,
                config.appSecret,
                config.serverRegionID,
                config.extServerRegionName,
                !isDebug,
                emptyArray<String>(),
                0,
                isDebug
            )

            api.setUseMobileNetworkEnabled(true)

            LogManager.warn(TAG) { "initApi: configCode$configCode, initCode$initCode" }

            // Suspends until notifyInitApiResult sends the event outcome.
            withTimeout(ASYNC_ACTION_TIMEOUT) {
                LogManager.warn(TAG) { "initApi: wait for innitApiResult" }
                initApiResult.receive()
            }
        } catch (t: Throwable) {
            LogManager.info(TAG) { "initApi() >>> $t" }
            reportInitApi(405)
            false
        }
    }

    private fun notifyInitApiResult(success: Boolean) {
        LogManager.warn(TAG) { "notifyInitApiResult: $success" }
        // send suspends until initApi's receive takes the value.
        callScope.launch {
            initApiResult.send(success)
        }

        if (success) {
            // Runs only after a successful init.
            val exitCode = api.setExitCommModeWhenHeadsetPlugin(true)
            LogManager.warn(TAG) { "notifyInitApiResult() >>> exitCode: $exitCode" }
        }

        reportInitApi(if (success) 403 else 404)
    }

    private fun notifyJoinChannelResult(roomId: String?, isJoined: Boolean) {
        callScope.launch {
            joinChannelResult.send(isJoined)
        }

        if (isJoined) {

            // After a successful join, audio is reset to non-speaker output with speaker and
            // microphone unmuted and volume 100, and then the channel user list is requested.
            api.setOutputToSpeaker(false)

            api.setSpeakerMute(false)

            api.setMicrophoneMute(false)

            api.setVolume(100)

            api.getChannelUserList(roomId, -1, true)
        }

        reportJoinChannel(if (isJoined) 406 else 407)
    }

    private fun notifyLeaveChannelResult() {
        LogManager.warn(TAG) { "notifyLeaveChannelResult()" }
        uninitApi()
    }

    @Synchronized
    private fun notifyReconnectionChange(isReconnecting: Boolean, channelId: String?) {
        // Repeated events with the same state return early, so a second reconnecting event does
        // not restart the 30-second timer.
        if (this.isReconnecting == isReconnecting) return

        this.isReconnecting = isReconnecting

        // Any pending timer is cancelled on each state change, so recovering within 30 seconds
        // keeps the call.
        endCallJob?.cancel()

        if (isReconnecting) {
            endCallJob = callScope.launch {
                delay(AUTO_END_IF_NO_NETWORK)
                // The call ends only if it is still CONNECTED when the timer fires.
                if (voipCaller.callState.value == VoipState.CONNECTED) {
                    voipCaller.endCall(EndReason.NETWORK_DISCONNECTED)
                }
            }
        } else {
            // After reconnecting, the channel user list is requested again.
            api.getChannelUserList(channelId, -1, true)
        }
    }

    private fun reportInitApi(code: Int) {
        // Example: a start of 1000 and a current time of 1250 report 250; a start of -1 reports 0.
        val costMs = if (initApiStartMs > 0) currentTimestamp - initApiStartMs else 0L
        EventReporter.reportSdk(code, costMs)
        initApiStartMs = -1
    }

    private fun reportJoinChannel(code: Int) {
        val costMs = if (joinChannelStartMs > 0) currentTimestamp - joinChannelStartMs else 0L
        EventReporter.reportSdk(code, costMs)
        joinChannelStartMs = -1
    }

    private fun uninitApi() {
        // All resets share one runCatching, so an exception thrown by unInit skips the remaining
        // resets and setReleased, and is only logged.
        kotlin.runCatching {
            api.stopDetectNetworkQuality()
            api.unInit()
            isSpeakerOn.postValue(false)
            isMicrophoneMute.postValue(false)
            isNetworkOk.postValue(null)
            isDetectingNetwork = false
            isReconnecting = false
            endCallJob?.cancel()
            voipCaller.setReleased()
        }.onFailure {
            LogManager.info(TAG) { "uninitApi() >>> $it" }
        }
    }

    override fun detectNetworkQuality() {
        LogManager.warn(TAG) { "detectNetworkQuality: isDetectingNetwork $isDetectingNetwork" }
        // Returns without a new request while a detection run is in progress.
        if (isDetectingNetwork) return

        kotlin.runCatching {

            // The flag is set only when the call returns 0; onDetectNetWorkComplete clears it
            // later.
            isDetectingNetwork = api.detectNetworkQuality(
                NETWORK_DETECT_DURATION,
                NETWORK_DETECT_OVER_TIME,
                NETWORK_DETECT_INTERVAL,
                NETWORK_DETECT_PACK_SIZE
            ) == 0

        }.onFailure {
            isDetectingNetwork = false
            LogManager.info(TAG) { "detectNetworkQuality() >>> $it" }
        }
    }

    override fun initMgr(): Boolean {
        // Repeated calls return true without initializing again.
        if (isMgrInitialized) {
            return true
        }

        val startTs = InAppCallContext.bridge.currentTimeStamp()

        kotlin.runCatching {
            // The flag takes RTCManager.Init's result; if any of these three calls throws,
            // onFailure sets it to false.
            isMgrInitialized = RTCManager.Init(AppContextHolder.context)
            api.setInitNetworkTimeoutSecond(INIT_SDK_TIMEOUT_SECOND)
            api.SetCallback(callback)
        }.onFailure {
            isMgrInitialized = false
            LogManager.info(TAG) { "initMgr() >>> failed $it" }
        }

        // Reports 401 or 402 with the time elapsed since startTs.
        val code = if (isMgrInitialized) 401 else 402
        EventReporter.reportSdk(code, currentTimestamp - startTs)

        return isMgrInitialized
    }

    /**
     * Runs three steps in order: manager init, config fetch and validation, then initApi. The
     * first failing step picks the EndReason; for example, a null config returns
     * YOUME_CONFIG_INVALID without calling initApi.
     */
    override suspend fun isReadyForCall(bizId: Int): YouMeSDKCheckResult {
        val sdkInitialized = initMgr()

        if (!sdkInitialized) {
            LogManager.warn(TAG) { "isReadyForCall: initMgr failed" }
            return YouMeSDKCheckResult.Failed(EndReason.YOUME_SDK_ERROR)
        }

        val config = basicServer.fetchYouMeConfig(bizId)

        if (config == null || config.isInvalid()) {
            LogManager.error(TAG) { "isReadyForCall: invalid youme config, $config" }
            return YouMeSDKCheckResult.Failed(EndReason.YOUME_CONFIG_INVALID)
        }

        val initApiSuccess = initApi(config)

        if (!initApiSuccess) {
            LogManager.error(TAG) { "isReadyForCall: initApi failed" }
            return YouMeSDKCheckResult.Failed(EndReason.YOUME_SDK_ERROR)
        }

        return YouMeSDKCheckResult.Success
    }

    override suspend fun joinChannel(channelInfo: ChannelInfo): Boolean {
        // If the SDK already reports this channel joined, it returns true without rejoining.
        if (api.isInChannel(channelInfo.channelId)) {
            LogManager.warn(TAG) { "joinChannel: already joined, $channelInfo" }
            return true
        }

        LogManager.warn(TAG) { "joinChannel: $channelInfo" }

        // Discard results left over from an earlier join that already timed out.
        while (joinChannelResult.tryReceive().isSuccess) {
        }

        // The token is set before the join request that uses it.
        api.setTokenV3(channelInfo.token, channelInfo.timestamp)

        api.joinChannelSingleMode(
            CallManager.driverId,
            channelInfo.channelId,
            1
        )

        // A timeout reports 408 and returns false.
        return try {
            withTimeout(ASYNC_ACTION_TIMEOUT) {
                joinChannelResult.receive()
            }
        } catch (t: Throwable) {
            LogManager.info(TAG) { "joinChannel() >>> FAILED $t" }
            reportJoinChannel(408)
            false
        }
    }

    override fun leaveChannel() {
        // Leaves only when joined; the resulting leave event runs uninitApi.
        if (api.isJoined()) {
            api.leaveChannelAll()
        }
    }

    override fun releaseAfterCall() {
        kotlin.runCatching {
            // Does nothing unless the manager is initialized. When joined, it leaves and lets the
            // leave event run uninitApi; otherwise it uninits at once.
            if (isMgrInitialized) {
                if (api.isJoined()) {
                    leaveChannel()
                } else {
                    uninitApi()
                }
            }
        }.onFailure {
            LogManager.info(TAG) { "releaseAfterCall() >>> failed $it" }
        }
    }

    override fun toggleSpeaker() {
        // A null value counts as off. isSpeakerOn is not set here; the new value goes to
        // outputChangeResult for notifyOutputChange to post.
        val newValue = (isSpeakerOn.value ?: false).not()
        api.setOutputToSpeaker(newValue)
        LogManager.warn(TAG) { "toggleSpeaker: newValue $newValue" }
        callScope.launch(AppDispatchers.main()) {
            outputChangeResult.send(newValue)
        }
    }

    override fun toggleMicrophone() {
        // Flips the SDK's own mute state; isMicrophoneMute changes only when the mute event
        // arrives.
        val muted = api.getMicrophoneMute()

        api.setMicrophoneMute(!muted)
    }

    override fun uninitMgr() {
        kotlin.runCatching {
            // Clears the callback and the flag, so a later initMgr initializes again.
            RTCManager.Uninit()
            api.SetCallback(null)
            isMgrInitialized = false
        }.onFailure {
            LogManager.info(TAG) { "uninitMgr() >>> failed $it" }
        }
    }

    private fun notifyOutputChange() {
        callScope.launch(AppDispatchers.main()) {
            // Example: toggling from false sends true, and when the output-change event arrives,
            // true is posted. An event without a toggle waits 5 seconds, times out, and reposts
            // the existing value.
            val value = try {
                withTimeout(OUTPUT_CHANGE_TIMEOUT) {
                    outputChangeResult.receive()
                }
            } catch (t: Throwable) {
                isSpeakerOn.value ?: false
            }

            LogManager.warn(TAG) { "notifyOutputChange: isSpeakerOn $value" }
            isSpeakerOn.postValue(value)
        }
    }

    private fun notifySpeakerStatus(isOff: Boolean) {
        // Only a false argument unmutes the speaker; true has no effect.
        if (!isOff) {
            api.setSpeakerMute(false)
        }
    }
}
