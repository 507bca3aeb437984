/*
 * Exposes device-signature and soft-token operations of SpsConfig to JavaScript under NAME. Each
 * method wraps its work in try/catch and resolves its promise through a typed resolver, using
 * ResponseFactoryHolder.factory.error() on failure, so exceptions do not reach the bridge.
 * initSoftToken, getSoftToken and plantSeed first check provider.isEnabled and answer
 * unsupported() when it is false; getDeviceFingerprint, getLongToken and getRisk skip that check.
 * Only getRisk moves work to a background thread, and the rest run on the calling thread. Requests
 * are JSON strings parsed with BaseResponse2.fromJson, and a missing required field yields error()
 * rather than a rejection.
 */
package com.dalveren.addon.digitalsignature.bridge.react

import api.model.BaseResponse2
import bridge.BridgeResult
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.shpssdk.SPSType
import digitalsignature.DigitalSignatureGetFingerprintResponse
import digitalsignature.DigitalSignatureGetRiskResponse
import digitalsignature.DigitalSignatureGetSoftTokenRequest
import digitalsignature.DigitalSignatureGetSoftTokenResponse
import digitalsignature.DigitalSignatureInitSoftTokenRequest
import digitalsignature.DigitalSignatureInitSoftTokenResponse
import digitalsignature.DigitalSignaturePlantSeedRequest
import digitalsignature.DigitalSignaturePlantSeedResponse
import com.dalveren.react.sdk.annotation.ModuleName
import app.security.ResponseFactoryHolder
import app.signature.SpsConfig

@ModuleName(name = RNDigitalSignatureModule.NAME)
class RNDigitalSignatureModule(context: ReactApplicationContext, private val provider: SpsConfig) :
    ReactContextBaseJavaModule(context) {

    @ReactMethod
    fun getDeviceFingerprint(params: String?, promise: Promise) {
        val resolver: PromiseResolver<DigitalSignatureGetFingerprintResponse> =
            PromiseResolver(promise)
        try {
            // The app id from the provider is returned in the response's fingerprint field, and
            // params is never read.
            val s: String = provider.getAppId(reactApplicationContext)
            resolver.resolve(BridgeResult.successWith(DigitalSignatureGetFingerprintResponse(fingerprint = s)))
        } catch (e: Exception) {
            resolver.resolve(ResponseFactoryHolder.factory.error())
        }
    }

    @ReactMethod
    fun getLongToken(params: String?, promise: Promise) {
        // The fingerprint response type is reused here, with the value from getChannel placed in
        // its fingerprint field.
        val resolver: PromiseResolver<DigitalSignatureGetFingerprintResponse> =
            PromiseResolver(promise)
        try {
            val s: String = provider.getChannel()
            resolver.resolve(BridgeResult.successWith(DigitalSignatureGetFingerprintResponse(fingerprint = s)))
        } catch (e: Exception) {
            resolver.resolve(ResponseFactoryHolder.factory.error())
        }
    }

    @ReactMethod
    fun getRisk(params: String?, promise: Promise) {
        val resolver: PromiseResolver<DigitalSignatureGetRiskResponse> = PromiseResolver(promise)
        // This catch covers only posting the task; an exception inside run() is caught there and
        // resolves the promise with an error.
        try {
            BGThreadUtil.post(object : Runnable {
                override fun run() {
                    try {
                        val signatureProvider: SpsConfig = provider
                        val context = reactApplicationContext
                        // Risk is the list of SPSType values the provider returns for this
                        // context, and an empty list still counts as success.
                        val list: List<SPSType> = signatureProvider.getSpsTypes(context)
                        val response = DigitalSignatureGetRiskResponse(list)
                        resolver.resolve(BridgeResult.successWith(response))
                    } catch (e: Exception) {
                        resolver.resolve(ResponseFactoryHolder.factory.error())
                    }
                }
            })
        } catch (e: Exception) {
            resolver.resolve(ResponseFactoryHolder.factory.error())
        }

    }

    @ReactMethod
    fun initSoftToken(params: String?, promise: Promise) {
        val resolver: PromiseResolver<DigitalSignatureInitSoftTokenResponse> = PromiseResolver(promise)
        try {
            // The enabled check runs before parsing, so a disabled provider answers unsupported()
            // even for an unparseable request.
            if (!provider.isEnabled(reactApplicationContext)) {
                resolver.resolve(ResponseFactoryHolder.factory.unsupported())
            } else {
                val request: DigitalSignatureInitSoftTokenRequest? =
                    BaseResponse2.fromJson(params, DigitalSignatureInitSoftTokenRequest::class.java)
                // A null request and a null sessionId both lead to error().
                val sessionId = request?.sessionId
                if (sessionId == null) {
                    resolver.resolve(ResponseFactoryHolder.factory.error())
                } else {
                    val token: String? = provider.getSessionSignature(sessionId)
                    when {
                        // Null and empty tokens are both treated as failure; only a non-empty
                        // token produces a response with true.
                        token.isNullOrEmpty() -> {
                            resolver.resolve(ResponseFactoryHolder.factory.error())
                        }
                        else -> {
                            val digitalSignatureInitSoftTokenResponse = DigitalSignatureInitSoftTokenResponse(true, token)
                            resolver.resolve(BridgeResult.successWith(digitalSignatureInitSoftTokenResponse))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            resolver.resolve(ResponseFactoryHolder.factory.error())
        }
    }

    @ReactMethod
    fun getSoftToken(params: String?, promise: Promise) {
        val resolver: PromiseResolver<DigitalSignatureGetSoftTokenResponse> = PromiseResolver(promise)
        try {
            if (!provider.isEnabled(reactApplicationContext)) {
                resolver.resolve(ResponseFactoryHolder.factory.unsupported())
            } else {
                val request: DigitalSignatureGetSoftTokenRequest? =
                    BaseResponse2.fromJson(params, DigitalSignatureGetSoftTokenRequest::class.java)
                // A null request and a null uid both lead to error().
                val uid = request?.uid
                if (uid == null) {
                    resolver.resolve(ResponseFactoryHolder.factory.error())
                } else {
                    // The key is placed in the response as returned, with no null or emptiness
                    // check.
                    val token = provider.getUserKey(uid)
                    val digitalSignatureGetSoftTokenResponse = DigitalSignatureGetSoftTokenResponse(token)
                    resolver.resolve(BridgeResult.successWith(digitalSignatureGetSoftTokenResponse))
                }
            }
        } catch (e: Exception) {
            resolver.resolve(ResponseFactoryHolder.factory.error())
        }

    }

    @ReactMethod
    fun plantSeed(params: String?, promise: Promise) {
        val resolver: PromiseResolver<DigitalSignaturePlantSeedResponse> = PromiseResolver(promise)
        try {
            if (!provider.isEnabled(reactApplicationContext)) {
                resolver.resolve(ResponseFactoryHolder.factory.unsupported())
            } else {
                val request: DigitalSignaturePlantSeedRequest? =
                    BaseResponse2.fromJson(params, DigitalSignaturePlantSeedRequest::class.java)
                // All three fields must be present, and the safe call on sessionId also covers a
                // null request.
                if (request?.sessionId == null || request.uid == null || request.seed == null) {
                    resolver.resolve(ResponseFactoryHolder.factory.error())
                } else {
                    val verified: Boolean = provider.verifySignature(
                        request.uid!!, request.sessionId!!, request.seed!!
                    )
                    // A failed verification is still a success result that carries false; only an
                    // exception or a missing field produces error().
                    val result = DigitalSignaturePlantSeedResponse(verified)
                    resolver.resolve(BridgeResult.successWith(result))
                }
            }
        } catch (e: Exception) {
            resolver.resolve(ResponseFactoryHolder.factory.error())
        }
    }

    override fun getName(): String = NAME

    companion object {
        const val NAME = "GADigitalSignature"
    }
}
