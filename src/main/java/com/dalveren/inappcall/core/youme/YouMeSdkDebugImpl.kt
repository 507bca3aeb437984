/*
 * Implements IYouMeSdk with fixed delays instead of real channel work. Only manager setup and
 * teardown reach RTCManager and api. A readiness check waits 500 ms and succeeds. A join waits 1 s
 * and then marks voipCaller connected 5 s later on callScope. The toggles flip LiveData flags.
 */
package com.dalveren.inappcall.core.youme

import androidx.lifecycle.MutableLiveData
import com.norravo.voiceengine.api
import com.norravo.voiceengine.mgr.RTCManager
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.model.ChannelInfo
import core.AppContextHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class YouMeSdkDebugImpl : IYouMeSdk, CallModule {

    override var isMgrInitialized = false
        private set

    override val isSpeakerOn: MutableLiveData<Boolean> =
        MutableLiveData(false)

    override val isMicrophoneMute: MutableLiveData<Boolean> =
        MutableLiveData(false)

    override val isNetworkOk: MutableLiveData<Boolean> =
        MutableLiveData(true)

    /**
     * Runs the teardown in order, so a throw from api skips the LiveData resets and setReleased
     * without any notice. isNetworkOk becomes null, not its initial true.
     */
    private fun uninitApi() {
        try {
            api.stopDetectNetworkQuality()
            api.unInit()
            isSpeakerOn.value = false
            isMicrophoneMute.value = false
            isNetworkOk.value = null
            voipCaller.setReleased()
        } catch (e: Throwable) {
            // teardown failures are ignored
        }
    }

    /**
     * Always returns true; the real outcome is kept only in isMgrInitialized.
     */
    override fun initMgr(): Boolean {
        runCatching {
            isMgrInitialized = RTCManager.Init(AppContextHolder.getContext())
            // This runs only if Init did not throw.
            api.setInitNetworkTimeoutSecond(10)
        }.onFailure {
            isMgrInitialized = false
        }
        return true
    }

    override suspend fun isReadyForCall(bizId: Int): YouMeSDKCheckResult {
        delay(500)
        return YouMeSDKCheckResult.Success
    }

    override fun uninitMgr() {
    }

    /**
     * Returns after about 1 s, while setConnected fires about 6 s after the call.
     */
    override suspend fun joinChannel(info: ChannelInfo): Boolean {
        delay(1000)
        callScope.launch {
            delay(5000)
            voipCaller.setConnected()
        }
        return true
    }

    /**
     * When joined, leaveChannel only marks the caller released and does not run uninitApi.
     */
    override fun releaseAfterCall() {
        runCatching {
            if (isMgrInitialized) {
                if (api.isJoined()) {
                    leaveChannel()
                } else {
                    uninitApi()
                }
            }
        }.onFailure {
            LogManager.error("YouMeSdkDebugImpl") { "releaseAfterCall() >>> failed $it" }
        }
    }

    override fun detectNetworkQuality() {
        // Null counts as false, so after uninitApi the next call sets true.
        isNetworkOk.value = !(isNetworkOk.value ?: false)
    }

    override fun leaveChannel() {
        voipCaller.setReleased()
    }

    override fun toggleMicrophone() {
        // postValue applies later, so two quick toggles can read the same old value.
        isMicrophoneMute.postValue(!(isMicrophoneMute.value ?: false))
    }

    override fun toggleSpeaker() {
        isSpeakerOn.postValue(!(isSpeakerOn.value ?: false))
    }
}
