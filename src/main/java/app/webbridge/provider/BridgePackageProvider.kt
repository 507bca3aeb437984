/*
 * Supplies a default bridge package holding a ViewDidDisappearModule; subclasses may override
 * createBridgePackage.
 */
package app.webbridge.provider

import android.content.Context
import app.bridge.ViewDidDisappearModule
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage

abstract class BridgePackageProvider {

    open fun createBridgePackage(context: Context?): BridgePackage {
        return object : BridgePackage() {
            override fun getModules(): List<BridgeModule<*, *>> {
                // The context is checked each time getModules runs, so a null context yields an
                // empty list, and each call creates new module instances.
                if (context == null) {
                    return emptyList()
                }
                return listOf(
                    ViewDidDisappearModule(context),
                )
            }
        }
    }
}
