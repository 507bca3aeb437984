package bridge.security

import android.content.Context
import app.security.ResponseFactoryHolder
import app.signature.SpsConfig
import bridge.BridgeResult
import digitalsignature.DigitalSignaturePlantSeedRequest
import digitalsignature.DigitalSignaturePlantSeedResponse
import webbridge.BridgeModule

/**
 * The web page's "plantSeed" call: asks the provider to verify the seed for the uid and session, as
 * the RN digital-signature module does (a failed check is a success carrying false; a missing field
 * is an error).
 */
class PlantSeedModule(context: Context?, private val provider: SpsConfig) :
    BridgeModule<DigitalSignaturePlantSeedRequest, BridgeResult<*>>(
        context,
        DigitalSignaturePlantSeedRequest::class.java,
        BridgeResult::class.java
    ) {

    override fun getModuleName(): String = "plantSeed"

    override fun onBridgeCalled(request: DigitalSignaturePlantSeedRequest?) {
        try {
            if (!provider.isEnabled(context)) {
                sendResponse(ResponseFactoryHolder.factory.unsupported<Any>())
                return
            }
            val uid = request?.uid
            val sessionId = request?.sessionId
            val seed = request?.seed
            if (uid == null || sessionId == null || seed == null) {
                sendResponse(ResponseFactoryHolder.factory.error<Any>())
            } else {
                val verified = provider.verifySignature(uid, sessionId, seed)
                sendResponse(BridgeResult.successWith(DigitalSignaturePlantSeedResponse(verified)))
            }
        } catch (e: Exception) {
            sendResponse(ResponseFactoryHolder.factory.error<Any>())
        }
    }
}
