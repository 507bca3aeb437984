/*
 * Builds a bridge package whose module list is created on each getModules call: one MelriLioModule
 * bound to the given context and callback, or none when the context is null.
 */
package app.module2

import android.content.Context
import app.bridge.melrilio.MelriLioModule
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage

abstract class ModuleProvider(
    val provider: MelriLioCallback,
) {

    open fun createModules(context: Context?): BridgePackage {
        return object : BridgePackage() {
            override fun getModules(): List<BridgeModule<*, *>> {
                if (context == null) {
                    return emptyList()
                }
                return listOf(MelriLioModule(context, provider))
            }
        }
    }
}
