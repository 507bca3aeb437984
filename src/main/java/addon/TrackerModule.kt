package addon

import android.content.Context
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage
import bridge.TrackBIEventModule
import tracking.TrackerSink

/**
 * The tracker addon: hands its TrackerSink to the BI event bridge module.
 */
class TrackerModule(val provider: TrackerSink) {
    /**
     * Without a context the package exposes no modules; each getModules call builds a new module.
     */
    fun createPackage(context: Context?): BridgePackage = object : BridgePackage() {
        override fun getModules(): List<BridgeModule<*, *>> {
            val theContext = context ?: return emptyList()
            return listOf(TrackBIEventModule(theContext, provider))
        }
    }
}
