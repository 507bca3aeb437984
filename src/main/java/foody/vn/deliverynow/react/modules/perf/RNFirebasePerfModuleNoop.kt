/*
 * Exposes a performance-tracing bridge to JavaScript that records nothing. Each of the four
 * methods ignores its params string and at once resolves its promise with
 * BridgeResult.createSuccess(), so script callers carry on as if every call succeeded.
 */
package foody.vn.deliverynow.react.modules.perf

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

import api.model.BaseResponse2
import api.model.BridgeResult

import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = RNFirebasePerfModuleNoop.NAME)
class RNFirebasePerfModuleNoop(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "GAFirebasePerf"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun startTrace(params: String, promise: Promise) {
        PromiseResolver<BridgeResult<BaseResponse2>>(promise).resolve(BridgeResult.createSuccess())
    }

    @ReactMethod
    fun stopTrace(params: String, promise: Promise) {
        PromiseResolver<BridgeResult<BaseResponse2>>(promise).resolve(BridgeResult.createSuccess())
    }

    @ReactMethod
    fun putAttribute(params: String, promise: Promise) {
        PromiseResolver<BridgeResult<BaseResponse2>>(promise).resolve(BridgeResult.createSuccess())
    }

    @ReactMethod
    fun putMetric(params: String, promise: Promise) {
        PromiseResolver<BridgeResult<BaseResponse2>>(promise).resolve(BridgeResult.createSuccess())
    }
}
