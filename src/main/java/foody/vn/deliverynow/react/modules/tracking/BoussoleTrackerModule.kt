/*
 * Takes error reports from JS as a JSON string and forwards them to Boussole.error with a shifted
 * code. The string is parsed into BoussoleTrackerRequest, and both code and errorCode must be
 * present. A parse failure or a missing field is logged and ends the call before anything is
 * reported.
 */
package foody.vn.deliverynow.react.modules.tracking

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.boussole.Boussole
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = BoussoleTrackerModule.NAME)
class BoussoleTrackerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = NAME

    @ReactMethod
    fun track(params: String, promise: Promise) {
        // A null parse result is logged together with the raw params and ends the call.
        val request = Gsons.instance.defaultGson.safelyFromJson(params, BoussoleTrackerRequest::class.java)
            ?: run {
                LogManager.info(TAG) { "track failed because params is invalid. params = $params." }
                return
            }
        val code = request.code ?: run {
            LogManager.info(TAG) { "track failed because code is null. request=$request." }
            return
        }
        // Example: {"code":12,"errorCode":5} reports code 80000012, an empty message because
        // errorMsg is absent, and the detail "errorCode=5".
        val errorCode = request.errorCode ?: run {
            LogManager.info(TAG) { "track failed because errorCode is null. request=$request." }
            return
        }
        // Codes from the JS side are reported with an offset of 80000000
        Boussole.error(
            code + 80_000_000,
            request.errorMsg.orEmpty(),
            "errorCode=$errorCode",
        )
        // The promise resolves with 0 only after a report has been sent.
        promise.resolve(0)
    }

    companion object {
        const val NAME = "Tracker"
        private const val TAG = "TrackerModule"
    }
}
