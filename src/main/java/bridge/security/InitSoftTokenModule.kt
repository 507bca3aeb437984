package bridge.security

import android.content.Context
import app.security.ResponseFactoryHolder
import app.signature.SpsConfig
import bridge.BridgeResult
import digitalsignature.DigitalSignatureInitSoftTokenRequest
import digitalsignature.DigitalSignatureInitSoftTokenResponse
import webbridge.BridgeModule

/**
 * The web page's "initSoftToken" call: signs the session with the provider, as the RN
 * digital-signature module does (unsupported when the provider is off; an empty token or a missing
 * sessionId is an error).
 */
class InitSoftTokenModule(context: Context?, private val provider: SpsConfig) :
    BridgeModule<DigitalSignatureInitSoftTokenRequest, BridgeResult<*>>(
        context,
        DigitalSignatureInitSoftTokenRequest::class.java,
        BridgeResult::class.java
    ) {

    override fun getModuleName(): String = "initSoftToken"

    override fun onBridgeCalled(request: DigitalSignatureInitSoftTokenRequest?) {
        try {
            if (!provider.isEnabled(context)) {
                sendResponse(ResponseFactoryHolder.factory.unsupported<Any>())
                return
            }
            val sessionId = request?.sessionId
            val token = sessionId?.let { provider.getSessionSignature(it) }
            if (token.isNullOrEmpty()) {
                sendResponse(ResponseFactoryHolder.factory.error<Any>())
            } else {
                sendResponse(BridgeResult.successWith(DigitalSignatureInitSoftTokenResponse(true, token)))
            }
        } catch (e: Exception) {
            sendResponse(ResponseFactoryHolder.factory.error<Any>())
        }
    }
}
