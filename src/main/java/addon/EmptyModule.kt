package addon

import android.content.Context
import app.webbridge.BridgePackage
import app.webbridge.provider.BridgePackageProvider

/**
 * The addon that needs no provider: hands the context to the base web bridge package
 * (viewDidDisappear).
 */
class EmptyModule : BridgePackageProvider() {
    fun createPackage(context: Context): BridgePackage = createBridgePackage(context)
}
