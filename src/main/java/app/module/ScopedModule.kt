package app.module

import android.content.Context
import app.configpage.ConfigurePageModule
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage

abstract class ScopedModule(val provider: ModuleProvider) {
    open fun createInstance(context: Context?): BridgePackage = object : BridgePackage() {
        override fun getModules(): List<BridgeModule<*, *>> {
            val theContext = context ?: return emptyList()
            return listOf(
                ConfigurePageModule(theContext, provider)
            )
        }
    }
}
