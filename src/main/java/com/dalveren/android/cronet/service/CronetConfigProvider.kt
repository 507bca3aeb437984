/*
 * Lets callers supply the Cronet switch, parsed config, cache size, host list and an optional
 * host-resolver listener.
 */
package com.dalveren.android.cronet.service

import com.dalveren.cronet.service.listener.HostResolverListener

interface CronetConfigProvider {
    fun isCronetEnabled(): Boolean
    fun getCronetConfig(): CronetConfig
    fun getCacheSize(): Long
    fun getHostResolverListener(): HostResolverListener?
    fun getCronetHosts(): List<String>
}
