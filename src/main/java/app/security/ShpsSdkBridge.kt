package app.security

import android.content.Context
import app.signature.SpsConfig
import com.dalveren.shpssdk.SHPSSDK
import com.dalveren.shpssdk.SPSType

/**
 * Hands the login SDK's digital-signature questions to the security SDK set up by SHPSSDKManager
 * (registered there under app id 0). No signing keys are held here: the long token, seed, soft
 * token and signature calls are answered by the SDK.
 */
class ShpsSdkBridge : SpsConfig {

    override fun getChannel(): String = SHPSSDK.getInstance().longToken

    override fun isEnabled(context: Context): Boolean = SHPSSDK.getInstance().isInitialised

    override fun getSpsTypes(context: Context): List<SPSType> = SHPSSDK.getInstance().getRiskSync(context) ?: emptyList()

    override fun getAppId(context: Context): String = "0"

    override fun verifySignature(uid: String, sessionId: String, seed: String): Boolean =
        SHPSSDK.getInstance().plantSeed(uid, sessionId, seed)

    override fun getUserKey(uid: String): String = SHPSSDK.getInstance().getSoftToken(uid)

    override fun getSessionSignature(sessionId: String): String = SHPSSDK.getInstance().softTokenInit(sessionId)
}
