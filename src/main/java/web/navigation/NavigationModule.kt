/*
 * Gives the web view a bridge package with one navigation bridge, which forwards to this module's
 * NavigationHandler. createBridges passes the context and module along, and the list is built only
 * when getModules runs.
 */
package web.navigation

import android.content.Context
import app.webbridge.BridgePackage
import app.webbridge.BridgeModule
import web.navigation.bridge.NavigationBridge

/**
 * Registers navigation bridges to the webview
 */
abstract class NavigationModule(val provider: NavigationHandler) {
    open fun createBridges(context: Context?): BridgePackage {
        return NavigationBridgeProvider(context, this)
    }

    class NavigationBridgeProvider(
        private val context: Context?,
        private val module: NavigationModule,
    ) : BridgePackage() {
        override fun getModules(): List<BridgeModule<*, *>> {
            // With no context the bridge cannot be built, so an empty list is returned and nothing
            // is registered.
            return if (context == null) {
                emptyList()
            } else {
                listOf(NavigationBridge(context, module.provider))
            }
        }
    }
}
