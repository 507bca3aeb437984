/*
 * Exposes the AirPay helper to React Native under the name DNAirPaySDK. Methods that open SDK
 * screens wrap the JavaScript Promise in a PromiseResolver and pass it to the helper created by
 * initHelper; the helper settles it later. The installation, device-id, store and language calls
 * resolve immediately in this class instead. Activity results, new intents and host destruction
 * reach the helper through the overridden lifecycle callbacks, and that is how pending promises
 * get settled.
 */
package foody.vn.deliverynow.react.modules.payment.airpay

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.pellavio.react.utils.ReactPageHelper
import com.pellavio.utils.FoodySettings
import com.ixtefen.airpay.sdk.AirPayBase
import com.ixtefen.airpay.sdk.helper.AirPayUtils
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import appconfig2.AppConfig
import response.ApiResponse

class DNAirPaySDKModule(private val reactContext: ReactApplicationContext) : ReactBaseActivityResultModule<DNAirPaySDKHelper>(reactContext) {

    override fun initHelper(reactHelper: IReactHost?): DNAirPaySDKHelper {
        return DNAirPaySDKHelper(reactContext)
    }

    override fun getName(): String {
        return "DNAirPaySDK"
    }

    /**
     * These constants are exported to JavaScript as the module's constants, and JavaScript
     * compares returned statuses against them. Keys are not in numeric order, e.g.
     * ItemDetailsHasExpired is 12 while ItemDetailsNotFound is 13.
     */
    override fun getConstants(): MutableMap<String, Any> {
        val constants = mutableMapOf<String, Any>()
        constants.put("ItemDetailsRetrieved", 10)
        constants.put("ItemDetailsNotRetrieved", 11)
        constants.put("ItemDetailsNotFound", 13)
        constants.put("ItemDetailsHasExpired", 12)

        constants.put("PaymentSuccess", 20)
        constants.put("PaymentStartedAndFailed", 21)
        constants.put("PaymentStartedAndProcessing", 22)
        constants.put("PaymentStartedButUnknownState", 23)

        constants.put("PaymentStartedButPendingOfflinePayment", 50)

        constants.put("AirPayNotInstalled", 100)
        constants.put("AirPayVersionTooLow", 101)

        constants.put("SDKVersionTooLow", 102)

        constants.put("LinkSuccess", 106)
        constants.put("LinkFailed", 105)

        return constants
    }

    /** Invoked by React Native, Check airpay  App installed. **/
    @ReactMethod
    fun isAppInstalled(promise: Promise) {
        ReactPageHelper.logInfo(this, "isAppInstall")
        // App type passed to the SDK: 1 for Thailand, otherwise 2
        val appType = if (FoodySettings.getDefaultInstance().isThailand) 1 else 2
        // The SDK's boolean for the chosen app type is resolved straight to JavaScript.
        val isInstalled = AirPayBase.isAirPayInstalled(reactContext.applicationContext, appType)
        promise.resolve(isInstalled)
    }

    /**
     * Invoked by React Native, Get device ID.
     */
    @ReactMethod
    fun getDeviceID(promise: Promise) {
        // Uses the application from AppConfig rather than reactContext. The id is logged, then
        // resolved as returned.
        val deviceId = AirPayUtils.getAndroidDeviceId(AppConfig.getInstance().getApplication())
        ReactPageHelper.logInfo(this, "getDeviceID: $deviceId")
        promise.resolve(deviceId)
    }

    /** Invoked by React Native, link Merchant to Airpay  **/
    @ReactMethod
    fun linkMerchant(merchantID: String, accountID: String, requestTime: String, signature: String, promise: Promise) {
        ReactPageHelper.logInfo(this, "linkMerchant $merchantID, $accountID, $requestTime, $signature")
        // The result arrives later through onActivityResult, so the helper settles the Promise,
        // not this method.
        getHelper()?.linkMerchant(merchantID, accountID, requestTime, signature, PromiseResolver(promise))
    }

    /**
     * Invoked by React Native, check passcode Token from airpay
     */
    @ReactMethod
    fun getPasscodeToken(rootTag: Int, merchantId: String, signature: String, userToken: String, requestTime: Double, promise: Promise) {
        ReactPageHelper.logInfo(this, "getPasscodeToken: $rootTag, $merchantId, $signature, $requestTime")
        // rootTag is only logged. requestTime is truncated to Long here, whereas getAuthToken
        // passes the Double on and the helper truncates it.
        getHelper()?.getPasscodeToken(merchantId, signature, userToken, requestTime.toLong(), PromiseResolver(promise))
    }

    /**
     * Get OTP Code from Airpay
     */
    @ReactMethod
    fun getAuthToken(rootTag: Int, merchantId: String, merchantOrderId: String, authMethodToken: String, userToken: String, requestTime: Double, signature: String, promise: Promise) {
        ReactPageHelper.logInfo(this,
                "getAuthToken: rootTag: $rootTag, merchantId: $merchantId, merchantOrderId: $merchantOrderId, requestTime: $requestTime, signature: $signature")
        // rootTag and authMethodToken are not logged; rootTag is not forwarded to the helper.
        getHelper()?.getAuthToken(merchantId, merchantOrderId, authMethodToken, userToken, requestTime, signature, PromiseResolver(promise))
    }

    /**
     * Invoked by React Native: Change airpay payment option
     */
    @ReactMethod
    fun changePaymentOptions(rootTag: Int, merchantId: String, signature: String, userToken: String, requestTime: String, promise: Promise) {
        ReactPageHelper.logInfo(this, "changePaymentOptions:  $rootTag, $merchantId, $signature, $requestTime")
        // requestTime stays a String here and is parsed to Long inside the helper.
        getHelper()?.changePaymentOptions(merchantId, signature, userToken, requestTime, PromiseResolver(promise))
    }

    @ReactMethod
    fun directUserToStoreDownload(promise: Promise) {
        ReactPageHelper.logInfo(this, "directUserToStoreDownload")
        // Resolves success right after opening the store, without waiting for the user to act.
        AirPayUtils.openStore(reactContext.currentActivity)
        PromiseResolver<ApiResponse<Any>>(promise).resolve(ApiResponse.success())
    }

    @ReactMethod
    fun setLanguage(code: String, promise: Promise) {
        ReactPageHelper.logInfo(this, "setLanguage $code")
        // The language code is only logged and never passed to the SDK; the call always resolves
        // success.
        PromiseResolver<ApiResponse<Any>>(promise).resolve(ApiResponse.success())
    }

    /**
     * super runs first, then the helper resolves any pending promises with -999.
     */
    override fun onHostDestroy() {
        super.onHostDestroy()
        getHelper()?.onHostDestroy()
    }

    @ReactMethod
    fun payForOrderURL(url: String, promise: Promise) {
        ReactPageHelper.logInfo(this, "payForOrderURL $url")
        // Settled by the helper with a PayUrlStatus once the payment activity returns.
        getHelper()?.payForOrderURL(url, PromiseResolver(promise))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper receives reactContext's current activity at the moment the result arrives.
        getHelper()?.onActivityResult(reactContext.currentActivity, requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        // The helper's onNewIntent has an empty body, so forwarded intents have no effect.
        getHelper()?.onNewIntent(intent)
    }

    companion object {
        /**
         * Same string that getName returns.
         */
        const val name = "DNAirPaySDK"
    }
}
