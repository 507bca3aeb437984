package app.featuremodule

import android.content.Context
import app.prisavio.PrisaVioModule
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage

abstract class FeatureModule(
    val provider: FeatureDataProvider
) {
    open fun createInstance(context: Context?): BridgePackage = object : BridgePackage() {
        override fun getModules(): List<BridgeModule<*, *>> {
            val theContext = context ?: return emptyList()
            return listOf(
                PrisaVioModule(theContext, provider),
            )
        }
    }
}
