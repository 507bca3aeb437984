/*
 * Registers the React Native module "GAMmsSDK", whose only method, init, makes the
 * MMSUploadServiceHelper object load. Kotlin runs an object's initializer once, so calling init
 * again does no further work.
 */
package foody.vn.deliverynow.react.modules.mms

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import foody.vn.deliverynow.mms.MMSUploadServiceHelper

class MmsSDKModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName() = MODULE_NAME

    @ReactMethod
    fun init() {
        // Referencing the helper object is enough to initialize it
        MMSUploadServiceHelper
    }

    companion object {
        private const val MODULE_NAME = "GAMmsSDK"
    }
}
