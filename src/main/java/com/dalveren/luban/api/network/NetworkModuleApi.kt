/*
 * Network monitoring contract: NetInfo records are reported, and interceptors are supplied for
 * OkHttp and the renvivia client, including a push interceptor.
 */
package com.dalveren.luban.api.network

import com.ixtefen.renvivia.PushInterceptor
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import okhttp3.Interceptor

interface NetworkModuleApi {

    fun reportHttpData(info: NetInfo)

    fun reportHttpData(info: NetInfo, isCrucial: Boolean)

    /**
     * isCrucial defaults to false here. reportHttpData uses a separate one-argument overload
     * instead.
     */
    fun reportNetworkData(info: NetInfo, isCrucial: Boolean = false)

    fun okhttpInterceptor(): Interceptor

    fun renviviaInterceptor(): com.ixtefen.renvivia.Interceptor

    fun renviviaPushInterceptor(): PushInterceptor
}
