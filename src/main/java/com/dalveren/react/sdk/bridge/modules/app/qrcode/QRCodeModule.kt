/*
 * Exposes QR code extraction to JavaScript under the name GAQRCodeExtractor. The JSON string from
 * JavaScript is parsed with Gson into a QRCodeExtractorRequest. That request is passed, with the
 * promise wrapped in PromiseResolver, to the injected provider, which is then responsible for
 * resolving it.
 */
package com.dalveren.react.sdk.bridge.modules.app.qrcode

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(
    name = QRCodeModule.NAME
)
class QRCodeModule(reactContext : ReactApplicationContext ,private val implementation : IQRCodeModuleProvider) : ReactContextBaseJavaModule(reactContext) {

    val reactContext: ReactApplicationContext = reactContext

    companion object {
        const val NAME = "GAQRCodeExtractor"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun extractQRCode(param : String, promise: Promise){
        // Only an empty string is rejected with EMPTY_PARAMETER before parsing. Any non-empty
        // string goes to Gson as it is.
        if (param.isNotEmpty()) {
            var request = GsonUtil.GSON.fromJson(param,QRCodeExtractorRequest::class.java)
            implementation.extractQRCode(request,PromiseResolver(promise))
        } else {
            promise.reject("EMPTY_PARAMETER", "The parameter string is empty.")
        }
    }
}
