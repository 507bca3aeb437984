/*
 * Builds the bridge package for a context. With a context, the package exposes one
 * CheckVersionBridge backed by the factory's provider; without one, it exposes no modules.
 */
package module

import android.content.Context
import app.web.version.CheckVersionBridge
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage

abstract class BaseModuleFactory(val provider: ModuleProvider) {
    open fun createModule(context: Context?): BridgePackage {
        return object : BridgePackage() {
            public override fun getModules(): List<BridgeModule<*, *>> {
                // The captured context is checked each time getModules is called, not when the
                // package is created.
                return if (context == null) {
                    emptyList<BridgeModule<*, *>>()
                } else listOf<BridgeModule<*, *>>(
                    CheckVersionBridge(context, provider)
                )
            }
        }
    }
}
