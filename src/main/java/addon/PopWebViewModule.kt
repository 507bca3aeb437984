package addon

import android.content.Context
import app.module2.MelriLioCallback
import app.module2.ModuleProvider
import app.webbridge.BridgePackage

/**
 * The pop web view addon: hands its MelriLioCallback to the web bridge module.
 */
class PopWebViewModule(provider: MelriLioCallback) : ModuleProvider(provider) {
    fun createPackage(context: Context): BridgePackage = createModules(context)
}
