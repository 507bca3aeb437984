package bridge.security

import android.content.Context
import app.security.ResponseFactoryHolder
import app.signature.SpsConfig
import bridge.BridgeResult
import digitalsignature.DigitalSignatureGetSoftTokenRequest
import digitalsignature.DigitalSignatureGetSoftTokenResponse
import webbridge.BridgeModule

/**
 * The web page's "getSoftToken" call: answers with the provider's key for the uid, as the RN
 * digital-signature module does (a missing uid is an error).
 */
class GetSoftTokenModule(context: Context?, private val provider: SpsConfig) :
    BridgeModule<DigitalSignatureGetSoftTokenRequest, BridgeResult<*>>(
        context,
        DigitalSignatureGetSoftTokenRequest::class.java,
        BridgeResult::class.java
    ) {

    override fun getModuleName(): String = "getSoftToken"

    override fun onBridgeCalled(request: DigitalSignatureGetSoftTokenRequest?) {
        try {
            if (!provider.isEnabled(context)) {
                sendResponse(ResponseFactoryHolder.factory.unsupported<Any>())
                return
            }
            val uid = request?.uid
            if (uid == null) {
                sendResponse(ResponseFactoryHolder.factory.error<Any>())
            } else {
                sendResponse(BridgeResult.successWith(DigitalSignatureGetSoftTokenResponse(provider.getUserKey(uid))))
            }
        } catch (e: Exception) {
            sendResponse(ResponseFactoryHolder.factory.error<Any>())
        }
    }
}
