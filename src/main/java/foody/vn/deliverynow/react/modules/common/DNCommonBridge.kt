/*
 * React Native module, registered under the name "DNCommonBridge", that exposes two calls to
 * JavaScript: one opens the merchant app from the current activity, and the other delegates a
 * language change to a ChangeLanguageHelper owned by this module instance.
 */
package foody.vn.deliverynow.react.modules.common

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.navigate.FoodyNavigator

private const val MODULE_NAME = "DNCommonBridge"

class DNCommonBridge(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * One helper per module instance, so repeated language changes share its coroutine scope.
     */
    private val changeLanguageHelper = ChangeLanguageHelper(reactContext)

    @ReactMethod
    fun openNowMerchantApp() {
        val reactContext = this.reactContext
        val currentActivity = reactContext.currentActivity
        // Does nothing when no activity is attached.
        if (currentActivity != null) {
            FoodyNavigator.openFoodyApp(currentActivity)
        }
    }

    @ReactMethod
    fun changeLanguage(language: String, promise: Promise) {
        // The helper resolves the wrapped promise later, from its own coroutines.
        changeLanguageHelper.changeLanguage(language, PromiseResolver(promise))
    }

    override fun getName(): String {
        return MODULE_NAME
    }
}
