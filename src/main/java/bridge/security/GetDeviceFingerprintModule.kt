package bridge.security

import android.content.Context
import app.signature.SpsConfig
import digitalsignature.DigitalSignatureGetFingerprintResponse
import webbridge.BridgeModule

/**
 * The web page's "getDeviceFingerprint" call: answers with the fingerprint the signature provider
 * gives for this app, as the RN digital-signature module does.
 */
class GetDeviceFingerprintModule(context: Context?, private val provider: SpsConfig) :
    BridgeModule<Void, DigitalSignatureGetFingerprintResponse>(
        context,
        Void::class.java,
        DigitalSignatureGetFingerprintResponse::class.java
    ) {

    override fun getModuleName(): String = "getDeviceFingerprint"

    override fun onBridgeCalled(request: Void?) {
        sendResponse(DigitalSignatureGetFingerprintResponse(provider.getAppId(context)))
    }
}
