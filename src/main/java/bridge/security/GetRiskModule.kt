package bridge.security

import android.content.Context
import app.signature.SpsConfig
import bridge.BridgeResult
import com.dalveren.react.sdk.util.BGThreadUtil
import digitalsignature.DigitalSignatureGetRiskResponse
import webbridge.BridgeModule

/**
 * The web page's "getRisk" call: answers with the provider's risk types, read off the calling
 * thread, as the RN digital-signature module does.
 */
class GetRiskModule(context: Context?, private val provider: SpsConfig) :
    BridgeModule<Void, BridgeResult<*>>(
        context,
        Void::class.java,
        BridgeResult::class.java
    ) {

    override fun getModuleName(): String = "getRisk"

    override fun onBridgeCalled(request: Void?) {
        BGThreadUtil.post {
            sendResponse(BridgeResult.successWith(DigitalSignatureGetRiskResponse(provider.getSpsTypes(context))))
        }
    }
}
