/*
 * Turns a PermissionHandler and a PermissionProvider into a bridge package whose only module is a
 * LocationPermissionBridge built from those two objects and a context. Subclasses may replace
 * createPlugin, since the factory is abstract and createPlugin is open.
 */
package permission

import android.content.Context
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage
import location.LocationPermissionBridge
import app.permissions.PermissionProvider

abstract class PermissionPluginFactory(
    private val provider: PermissionHandler,
    private val permissionProvider: PermissionProvider
) {
    fun getPermissionProvider(): PermissionProvider = permissionProvider

    open fun createPlugin(context: Context?): BridgePackage {
        return PermissionPlugin(context, this)
    }

    private class PermissionPlugin(private val context: Context?, private val factory: PermissionPluginFactory) : BridgePackage() {
        override fun getModules(): List<BridgeModule<*, *>> {
            // With a null context the package exposes no modules at all rather than failing.
            context ?: return emptyList()
            return listOf(
                LocationPermissionBridge(
                    context,
                    factory.provider,
                    factory.getPermissionProvider()
                )
            )
        }
    }
}
