package addon

import android.content.Context
import app.webbridge.BridgePackage
import module.BaseModuleFactory
import module.ModuleProvider

/**
 * The web bridge addon: hands its ModuleProvider to the checkVersion bridge module.
 */
class WebBridgeModule(provider: ModuleProvider) : BaseModuleFactory(provider) {
    fun createPackage(context: Context): BridgePackage = createModule(context)
}
