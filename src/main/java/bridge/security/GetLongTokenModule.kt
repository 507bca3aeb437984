package bridge.security

import android.content.Context
import app.signature.SpsConfig
import digitalsignature.DigitalSignatureGetFingerprintResponse
import webbridge.BridgeModule

/**
 * The web page's "getLongToken" call: answers with the provider's channel in the fingerprint
 * response, as the RN digital-signature module does.
 */
class GetLongTokenModule(context: Context?, private val provider: SpsConfig) :
    BridgeModule<Void, DigitalSignatureGetFingerprintResponse>(
        context,
        Void::class.java,
        DigitalSignatureGetFingerprintResponse::class.java
    ) {

    override fun getModuleName(): String = "getLongToken"

    override fun onBridgeCalled(request: Void?) {
        sendResponse(DigitalSignatureGetFingerprintResponse(provider.getChannel()))
    }
}
