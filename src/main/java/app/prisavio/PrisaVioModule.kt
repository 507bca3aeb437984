/*
 * Bridge module named "viewWillReappear" that does nothing when called. Each time its view is
 * shown, it emits an event with provider.getJson() to the web side.
 */
package app.prisavio

import android.content.Context
import app.featuremodule.FeatureDataProvider
import app.webbridge.BridgeModule
import com.google.gson.JsonObject
import com.dalveren.web.sdk.bridge.internal.BridgeMessage

internal class PrisaVioModule(
    context: Context,
    private val provider: FeatureDataProvider
) : BridgeModule<Void, JsonObject>(context, Void::class.java, JsonObject::class.java) {

    override fun getModuleName(): String = "viewWillReappear"

    override fun onBridgeCalled(request: Void?) {
    }

    override fun onShowView() {
        super.onShowView()
        // The event is emitted only after super.onShowView() returns, and only when an emitter is
        // set.
        emitter?.emit(BridgeMessage.forEvent(moduleName, provider.getJson()))
    }
}
