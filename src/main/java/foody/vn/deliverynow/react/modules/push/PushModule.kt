/*
 * Exposes a React Native module named GAPush whose one bridge method asks FcmManager for a token
 * and then resolves the JavaScript promise with a small JSON status string.
 */
package foody.vn.deliverynow.react.modules.push

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pellavio.utils.FcmManager
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.Gsons

class PushModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun reportToken(promise: Promise) {
        // The promise is resolved only after this call returns.
        FcmManager.getToken()
        val resultJson = JsonObject()
        // The result is the string {"status":0}, serialized by the shared default Gson instance,
        // not a map.
        resultJson.addProperty("status", 0)
        promise.resolve(Gsons.instance.defaultGson.toJson(resultJson))
    }

    companion object {
        private const val MODULE_NAME = "GAPush"
    }
}
