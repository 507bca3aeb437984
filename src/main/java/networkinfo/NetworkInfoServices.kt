/*
 * Registry that supplies the network-info bridge module to the web bridge, built from the owning
 * package's provider.
 */
package networkinfo

import android.content.Context

import networkinfobridge.NetworkInfoBridge

import webbridge.BridgeModule
import webbridge.ModuleRegistry

internal class NetworkInfoServices(
    private val context: Context?,
    private val networkInfoPackage: NetworkInfoPackage
) : ModuleRegistry() {
    /**
     * A null context gives an empty list rather than a module.
     */
    override fun getModules(): List<BridgeModule<*, *>> =
        context?.let { listOf(NetworkInfoBridge(it, networkInfoPackage.provider)) } ?: emptyList()
}
