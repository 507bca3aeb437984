package addon

import android.content.Context
import app.webbridge.BridgePackage
import web.navigation.NavigationHandler
import web.navigation.NavigationModule

/**
 * The navigation addon: hands its NavigationHandler to the web navigation bridge.
 */
class SelectionHost(provider: NavigationHandler) : NavigationModule(provider) {
    fun createPackage(context: Context): BridgePackage = createBridges(context)
}
