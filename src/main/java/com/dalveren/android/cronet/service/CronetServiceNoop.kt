package com.dalveren.android.cronet.service

import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.spear.SpearNoop
import com.dalveren.cronet.service.CronetEventListener
import com.dalveren.cronet.service.CronetQuicMetricsListener
import okhttp3.Call
import okhttp3.OkHttpClient

@SpearNoop
class CronetServiceNoop : ICronetService {

    override fun interceptWithCronet(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        LogManager.debug(TAG) { "interceptWithCronet() >>> noop" }
        return builder
    }

    override fun cronetInited(): Boolean {
        LogManager.debug(TAG) { "cronetInited() >>> noop" }
        return false
    }

    /**
     * Because this returns false, AppEventListenerFactory builds inner listeners for every call,
     * and callStart never stamps queue times.
     */
    override fun isTakenByCronet(call: Call): Boolean {
        LogManager.debug(TAG) { "isTakenByCronet() >>> noop" }
        return false
    }

    override fun initCronet(bridge: CronetConfigProvider) {
        LogManager.debug(TAG) { "initCronet() >>> noop" }
    }

    override fun registerCronetEventListener(listener: CronetEventListener) {
        LogManager.debug(TAG) { "registerCronetEventListener() >>> noop" }
    }

    override fun registerQuicMetricsListener(listener: CronetQuicMetricsListener) {
        LogManager.debug(TAG) { "registerQuicMetricsListener() >>> noop" }
    }

    override fun getCurrentCronetConfigs(): CronetConfig? {
        return null
    }

    companion object {
        private const val TAG = "CronetServiceNoop"
    }
}
