package addon

import android.content.Context
import app.permissions.PermissionProvider
import app.webbridge.BridgePackage
import permission.PermissionHandler
import permission.PermissionPluginFactory

/**
 * The location addon: hands its location PermissionHandler and the page's PermissionProvider to
 * the location permission bridge module.
 */
class LocationModule(provider: PermissionHandler, permissionProvider: PermissionProvider) :
    PermissionPluginFactory(provider, permissionProvider) {
    fun createPackage(context: Context): BridgePackage = createPlugin(context)
}
