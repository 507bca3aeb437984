/*
 * Implements ICronetService by forwarding init, status, config, interception and listener calls to
 * FoodCronetManager, so every instance shares its one state. isTakenByCronet is the exception: it
 * checks the request for the Cronet tag via CronetUtils.
 */
package com.dalveren.android.quic

import com.dalveren.android.cronet.service.CronetConfig
import com.dalveren.android.cronet.service.CronetConfigProvider
import com.dalveren.android.cronet.service.ICronetService
import com.dalveren.android.spear.SpearImpl
import com.dalveren.cronet.service.CronetEventListener
import com.dalveren.cronet.service.CronetQuicMetricsListener
import okhttp3.Call
import okhttp3.OkHttpClient

@SpearImpl
class FoodCronetServiceImpl : ICronetService {
    /**
     * True only after initCronet has finished every step; it stays false if Cronet was disabled.
     */
    override fun cronetInited(): Boolean {
        return FoodCronetManager.isInited()
    }

    override fun getCurrentCronetConfigs(): CronetConfig? {
        return FoodCronetManager.getCronetConfigs()
    }

    override fun initCronet(bridge: CronetConfigProvider) {
        FoodCronetManager.initCronet(bridge)
    }

    override fun interceptWithCronet(okhttpBuilder: OkHttpClient.Builder): OkHttpClient.Builder =
        FoodCronetManager.interceptWithCronet(okhttpBuilder)

    /**
     * Checks only the request's tag and does not look at whether Cronet was initialised.
     */
    override fun isTakenByCronet(call: Call): Boolean = CronetUtils.hasCronetTag(call.request())

    override fun registerCronetEventListener(listener: CronetEventListener) {
        FoodCronetManager.registerCronetEventListener(listener)
    }

    override fun registerQuicMetricsListener(listener: CronetQuicMetricsListener) {
        FoodCronetManager.registerQuicMetricsListener(listener)
    }
}
