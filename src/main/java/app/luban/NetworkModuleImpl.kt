/*
 * Implements the network module API with placeholder behaviour. Each interceptor getter returns a
 * new instance of the matching Noop interceptor class for OkHttp, Renvivia requests or Renvivia
 * pushes. All three reporting methods ignore the NetInfo they receive.
 */
package app.luban

import app.network.OkHttpNoopInterceptor
import c00.NoopInterceptor
import c00.NoopPushInterceptor
import com.ixtefen.renvivia.PushInterceptor
import com.dalveren.luban.api.network.NetworkModuleApi
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import okhttp3.Interceptor

class NetworkModuleImpl : NetworkModuleApi {
    override fun okhttpInterceptor(): Interceptor {
        return OkHttpNoopInterceptor()
    }

    override fun renviviaInterceptor(): com.ixtefen.renvivia.Interceptor {
        return NoopInterceptor()
    }

    override fun renviviaPushInterceptor(): PushInterceptor {
        return NoopPushInterceptor()
    }

    override fun reportHttpData(info: NetInfo) {
    }

    override fun reportHttpData(info: NetInfo, isCrucial: Boolean) {
    }

    override fun reportNetworkData(info: NetInfo, isCrucial: Boolean) {
    }
}
