/*
 * Resolves the network module and forwards HTTP and TCP records to it after stamping each record's
 * type. api() is resolved again on every report call. It tries the service locator first, then a
 * registered factory, then falls back to a new NetworkModuleImpl.
 */
package com.dalveren.luban

import androidx.annotation.Keep
import app.context.AppContextHolder
import app.luban.NetworkModuleImpl
import com.dalveren.luban.api.network.NetworkModuleApi
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLocator

@Keep
class NetworkApi : ModuleApiProvider<NetworkModuleApi>()  {

    @Keep
    override fun api(): NetworkModuleApi {
        // Look the module up in the service locator first, then in the registered factories.
        try {
            
            SpearServiceLocator.getService(NetworkModuleApi::class.java)?.let {
                return it
            }
        } catch (ignore: Throwable) {
            
        }

        // With defaultEnabled set, a missing factory, or one that returns another type, throws
        // instead of falling back, and an exception from the factory itself is not caught here.
        if (AppContextHolder.defaultEnabled) {
            return SpearRegistry.getFactories()[NetworkModuleApi::class.java]?.invoke() as? NetworkModuleApi
                ?: throw RuntimeException("get ${(NetworkModuleApi::class.java).name} before init, " +
                    "please check your init logic, and ensure deploy by reflect in SpearCollector")

        } else {
            // Otherwise any factory failure is ignored, and resolution falls through to the
            // default implementation.
            try {
                SpearRegistry.getFactories()[NetworkModuleApi::class.java]?.invoke()?.let {
                    return it as NetworkModuleApi
                }
            } catch (ignore: Throwable) {

            }
        }

        return NetworkModuleImpl()
    }

    @Keep
    fun reportHttpData(netInfo: NetInfo) {
        // Overwrites any recordType already set on the caller's NetInfo before reporting it.
        netInfo.recordType = RECORD_TYPE_HTTP
        api().reportNetworkData(netInfo)
    }

    @Keep
    fun reportTcpData(netInfo: NetInfo) {
        netInfo.recordType = RECORD_TYPE_TCP
        api().reportNetworkData(netInfo)
    }

    /**
     * Same as above, but passes isCrucial through to the module.
     */
    @Keep
    fun reportHttpData(netInfo: NetInfo, isCrucial: Boolean) {
        netInfo.recordType = RECORD_TYPE_HTTP
        api().reportNetworkData(netInfo, isCrucial)
    }

    @Keep
    fun reportTcpData(netInfo: NetInfo, isCrucial: Boolean) {
        netInfo.recordType = RECORD_TYPE_TCP
        api().reportNetworkData(netInfo, isCrucial)
    }

    companion object {
        private const val RECORD_TYPE_TCP = "tcp"
        private const val RECORD_TYPE_HTTP = "http"
    }
}
