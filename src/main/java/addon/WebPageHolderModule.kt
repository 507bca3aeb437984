package addon

import android.content.Context
import app.module.ModuleProvider
import app.module.ScopedModule
import app.webbridge.BridgePackage

/**
 * The web page holder addon: hands its ModuleProvider to the configurePage bridge module.
 */
class WebPageHolderModule(provider: ModuleProvider) : ScopedModule(provider) {
    fun createPackage(context: Context): BridgePackage = createInstance(context)
}
