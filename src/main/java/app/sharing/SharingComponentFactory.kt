/*
 * Builds a ModuleRegistry holding a panel-showing bridge and a data-sharing bridge, each bound to
 * the given context and to the SharingDelegate given to the constructor.
 */
package app.sharing

import android.content.Context
import app.share3.ShareDataBridge
import app.share3.ShowSharingPanelBridge
import webbridge.BridgeModule
import webbridge.ModuleRegistry

abstract class SharingComponentFactory constructor(private val provider: SharingDelegate) {
    open fun createItemProvider(context: Context): ModuleRegistry {
        return object : ModuleRegistry() {
            /**
             * Each getModules call builds a new list with new bridge instances.
             */
            override fun getModules(): List<BridgeModule<out Any?, out Any?>> {
                return listOf(
                    ShowSharingPanelBridge(context, provider),
                    ShareDataBridge(context, provider),
                )
            }
        }
    }
}
