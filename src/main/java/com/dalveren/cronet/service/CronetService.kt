/*
 * Declares a facade over a Cronet network stack that plugs into OkHttp through the Interceptor
 * returned by getCronetInterceptor. initCronet takes the Android Context and a
 * CronetConfiguration. getCronetConfiguration returns a nullable value, so callers must handle a
 * missing configuration. The other methods register metric listeners, supply host resolution and
 * clear the disk cache, either all of it or a from–to range.
 */
package com.dalveren.cronet.service

import com.dalveren.cronet.config.CronetConfiguration
import com.dalveren.cronet.service.listener.CronetConnectCallback
import com.dalveren.cronet.service.listener.HostResolverListener

import okhttp3.Interceptor

interface CronetService {
    fun initCronet(context: android.content.Context, config: CronetConfiguration)
    fun getCronetInterceptor(): Interceptor
    fun getCronetConfiguration(): CronetConfiguration?
    fun isCronetEnabled(): Boolean
    fun setConnectCallback(callback: CronetConnectCallback)
    fun setNetworkStatus(networkStatus: Int)
    fun cleanDiskCacheFromDate(from: Long, to: Long)
    fun cleanAllDiskCache()
    fun registerCronetListener(eventListener: CronetEventListener)
    fun createAlternativeConnect(host: String)
    fun setHostResolver(hostResolverListener: HostResolverListener)
    fun registerQuicMetricsListener(listener: CronetQuicMetricsListener)
    fun addQuicUrl(host: String, path: String)
}
