/*
 * Defines the contract for the in-call voice engine: set up and tear down the manager, check
 * whether a call can start, join and leave a channel, and flip the microphone and speaker.
 * Speaker, microphone and network state are exposed as LiveData for observers.
 */
package com.dalveren.inappcall.core.youme

import androidx.lifecycle.LiveData
import com.dalveren.inappcall.model.ChannelInfo

interface IYouMeSdk {

    fun initMgr(): Boolean

    suspend fun isReadyForCall(bizId: Int): YouMeSDKCheckResult

    fun uninitMgr()

    val isMgrInitialized: Boolean

    val isSpeakerOn: LiveData<Boolean>

    val isMicrophoneMute: LiveData<Boolean>

    val isNetworkOk: LiveData<Boolean>

    suspend fun joinChannel(info: ChannelInfo): Boolean

    fun leaveChannel()

    fun releaseAfterCall()

    fun toggleMicrophone()

    fun toggleSpeaker()

    fun detectNetworkQuality()
}

/**
 * Each read evaluates YouMeSdkImpl() again instead of caching one value.
 */
val iYouMeSdk: IYouMeSdk
    get() = YouMeSdkImpl()
