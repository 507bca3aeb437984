/*
 * Contract for the Cronet service that is looked up through SpearServiceLoader. It covers adding
 * Cronet to an OkHttp builder, initialising Cronet from a config provider, reporting which calls
 * Cronet takes, and registering event and QUIC metrics listeners.
 */
package com.dalveren.android.cronet.service

import com.dalveren.android.spear.SpearService
import com.dalveren.cronet.service.CronetEventListener
import com.dalveren.cronet.service.CronetQuicMetricsListener
import okhttp3.Call
import okhttp3.OkHttpClient

@SpearService
interface ICronetService {

    fun interceptWithCronet(builder: OkHttpClient.Builder): OkHttpClient.Builder

    fun cronetInited(): Boolean

    fun isTakenByCronet(call: Call): Boolean

    fun initCronet(bridge: CronetConfigProvider)

    fun registerCronetEventListener(listener: CronetEventListener)

    fun registerQuicMetricsListener(listener: CronetQuicMetricsListener)

    fun getCurrentCronetConfigs(): CronetConfig?
}
