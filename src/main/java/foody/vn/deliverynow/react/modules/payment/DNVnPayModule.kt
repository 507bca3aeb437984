/*
 * A React Native module whose pay call opens the VNPay authentication screen from
 * ActivityTracker.topActivity and answers JavaScript through the promise. Each answer it gives
 * resolves the promise with a JSON string of an ApiResponse made by the shared default Gson, and
 * no path rejects it. The promise gets an error response when there is no top activity. Otherwise,
 * after a scheme check, a filled intent starts the screen, and a VNP_SdkCompletedCallback passed
 * beforehand resolves the promise from the returned action.
 */
package foody.vn.deliverynow.react.modules.payment

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.log.impl.LogManager
import com.vnpay.authentication.VNP_AuthenticationActivity
import com.vnpay.authentication.VNP_SdkCompletedCallback
import core.ActivityTracker
import response.ApiResponse

class DNVnPayModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "DNVnPayModule"
        private const val MODULE_NAME = "DNVnPay"
        const val SCHEME_DELIVERY_NOW_VN_PAY = "deliverynowvnpay"
    }

    /**
     * React Native registers the module under this name, so JavaScript reaches it as DNVnPay.
     */
    override fun getName(): String {

        return MODULE_NAME
    }

    /**
     * @param url vn pay url
     * @param tmnCode passed to the VNPay SDK as "tmn_code"
     * @param scheme only checked for null or empty; the SDK always gets [SCHEME_DELIVERY_NOW_VN_PAY]
     * @param isSandbox whether the SDK runs in sandbox mode
     */
    @ReactMethod
    fun pay(url: String, tmnCode: String, scheme: String?, isSandbox: Boolean, promise: Promise) {
        val currentActivity = ActivityTracker.topActivity
        // Without an activity to start from, the call ends at once with an error response and
        // launches nothing.
        if (currentActivity == null) {
            LogManager.info(TAG) {
                "currentActivity is null, can't do vn pay"
            }
            promise.resolve(Gsons.instance.defaultGson.toJson(ApiResponse.error<String>()))
            return
        }

        LogManager.debug(TAG) {
            "pay $url $tmnCode $scheme"
        }

        // Unlike the debug line above, this warning-level log leaves out the url.
        LogManager.warn(TAG) {
            "pay $tmnCode $scheme"
        }

        // This check runs after the activity check, so a missing activity takes precedence over an
        // empty scheme.
        if (scheme.isNullOrEmpty()) {
            LogManager.info(TAG) {
                "scheme is null or empty $scheme"
            }
            return
        }

        val intent = Intent(currentActivity, VNP_AuthenticationActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("tmn_code", tmnCode)
        intent.putExtra("scheme", SCHEME_DELIVERY_NOW_VN_PAY)
        intent.putExtra("is_sandbox", isSandbox)

        VNP_AuthenticationActivity.I(VNP_SdkCompletedCallback { action ->
            LogManager.warn(TAG){
                "SdkCompletedCallback $action"
            }
            promise.resolve(Gsons.instance.defaultGson.toJson(ApiResponse.fromAction(action)))
        })

        currentActivity.startActivity(intent)
    }
}
