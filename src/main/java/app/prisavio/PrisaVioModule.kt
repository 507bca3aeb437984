package app.prisavio

import android.content.Context
import app.featuremodule.FeatureDataProvider
import app.webbridge.BridgeModule
import com.google.gson.k_2
import com.dalveren.web.sdk.bridge.internal.BridgeMessage

internal class PrisaVioModule(
    context: Context,
    private val provider: FeatureDataProvider
) : BridgeModule<Void, k_2>(context, Void::class.java, k_2::class.java) {

    override val moduleName: String
        get() = "viewWillReappear"

    override fun onBridgeCalled(request: Void?) {
    }

    /**
     * Each time the view is shown again, a "viewWillReappear" event is emitted with the provider's
     * current JSON; nothing is sent if there is no emitter.
     */
    override fun onShowView() {
        super.onShowView()
        emitter?.emit(BridgeMessage.forEvent(moduleName, provider.json))
    }
}
