package networkinfo

import android.content.Context

import networkinfobridge.NetworkInfoBridge

import webbridge.BridgeModule
import webbridge.ModuleRegistry

internal class NetworkInfoServices(
    private val context: Context?,
    private val networkInfoPackage: NetworkInfoPackage
) : ModuleRegistry() {
    override val modules: List<BridgeModule<*, *>>
        get() = context?.let { listOf(NetworkInfoBridge(it, networkInfoPackage.provider)) } ?: emptyList()
}
