/*
 * Lets JavaScript broadcast a named event through ReactSDK to every JavaScript listener, then
 * resolves with the JSON form of the success status.
 */
package foody.vn.deliverynow.react.modules.event

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pellavio.react.protocol.CommonPromiseStatus
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.ReactSDK
import com.dalveren.react.sdk.annotation.ModuleName

@ModuleName(name = BundleEventEmitter.NAME)
class BundleEventEmitter(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  override fun getName(): String = NAME

  @ReactMethod
  fun emitAll(eventName: String, data: String?, promise: Promise) {
    // The message lambda runs only if the logger evaluates it, and data may be null here and is
    // passed on as it is.
    LogManager.debug(TAG) { "Emitted [eventName=$eventName, data=$data]" }
    ReactSDK.INSTANCE.emitJsEventToAll(eventName, data)
    promise.resolve(Gsons.getDefaultGson().toJson(CommonPromiseStatus.SUCCESS))
  }

  companion object {
    const val NAME = "GABundleEventEmitter"
    const val TAG = "BundleEventEmitter"
  }
}
