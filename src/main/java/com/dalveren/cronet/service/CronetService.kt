package com.dalveren.cronet.service

import com.dalveren.cronet.config.CronetConfiguration
import com.dalveren.cronet.service.listener.CronetConnectCallback
import com.dalveren.cronet.service.listener.HostResolverListener

import okhttp3.Interceptor

interface CronetService {
    fun initCronet(context: android.content.Context, config: CronetConfiguration)
    val cronetInterceptor: Interceptor
    val cronetConfiguration: CronetConfiguration
    val isCronetEnabled: Boolean
    fun setConnectCallback(connectListener: CronetConnectCallback?)
    fun setNetworkStatus(networkStatus: Int)
    fun cleanDiskCacheFromDate(from: Long, to: Long)
    fun cleanAllDiskCache()
    fun registerCronetListener(eventListener: CronetEventListener?)
    fun createAlternativeConnect(host: String)
    fun setHostResolver(hostResolverListener: HostResolverListener?)
    fun registerQuicMetricsListener(metricsListener: CronetQuicMetricsListener?)
    fun addQuicUrl(host: String, path: String)
}
