package addon

import android.content.Context
import app.webbridge.BridgePackage
import fendato.ActivityResultModule
import fendato.ProviderPackage

/**
 * The redirect addon: hands its ActivityResultModule to the web bridge module.
 */
class RedirectModule(provider: ActivityResultModule) : ProviderPackage(provider) {
    fun createPackage(context: Context): BridgePackage = createModules(context)
}
