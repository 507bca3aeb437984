/*
 * Connects AirPay SDK screens to JavaScript promises. Each public start method stores its
 * PromiseResolver in a pending field for that flow, then launches an SDK or payment activity with
 * a request code from the companion. When the host module relays onActivityResult, the request
 * code selects the matching handler. That handler turns the result code and Intent extras into a
 * result object, resolves the stored promise and clears the field. onHostDestroy resolves any
 * promise still stored with AIRPAY_UNKNOWN_CODE, so JavaScript callers receive an answer even if
 * the screen never returns.
 */
package foody.vn.deliverynow.react.modules.payment.airpay

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.ReactApplicationContext
import com.pellavio.payment.PaymentUtils
import com.ixtefen.airpay.sdk.AirPay
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import appconfig2.AppConfig
import response.ApiResponse

class DNAirPaySDKHelper(private val reactContext: ReactApplicationContext) : ReactBaseModuleHelper() {
    companion object {
        // Result Code
        const val AIRPAY_UNKNOWN_CODE = -999

        /**
         * Request codes are passed when launching each flow and matched again in onActivityResult,
         * so they must stay distinct from each other and from any other request codes the host
         * activity receives.
         */
        const val AIRPAY_LINK_WALLET_REQUEST_CODE = 10001
        const val AIRPAY_CHECK_PASSCODE_REQUEST_CODE = 10002
        const val AIRPAY_CHECK_OTP_REQUEST_CODE = 10003
        const val AIRPAY_CHANGE_PAYMENT_OPTIONS = 10004
        const val AIRPAY_PAY_VIA_LANDING_URL = 10005
        // Key return
        const val AIRPAY_TOKEN_RETURN_KEY = "airpay_token_return"
        /**
         * Int extra read from failed passcode, auth and payment-option results; when the extra or
         * the Intent is missing, the code falls back to AIRPAY_UNKNOWN_CODE.
         */
        const val AIRPAY_ERROR_RETURN_KEY = "airpay_error_return"
        /**
         * Code reported to JavaScript on success for the passcode, auth and payment-option flows.
         */
        const val AIRPAY_RESPONSE_SUCCESS = 0
    }

    /**
     * Resolvers waiting for activity results, one per flow. The start method sets each one, and
     * its handler resolves and nulls it. Starting the same flow again replaces the stored
     * resolver.
     */
    private var pendingLinkMerchantPromise: PromiseResolver<ApiResponse<Any>>? = null
    private var pendingCheckPasscodePromise: PromiseResolver<AirpayGetPasscodeResult>? = null
    private var pendingGetAuthTokenPromise: PromiseResolver<AirpayGetOtpResult>? = null
    private var pendingChangePaymentOptionPromise: PromiseResolver<ChangeAirpayPaymentOptionsResult>? = null
    private var pendingForPayViaLandingUrlPromise: PromiseResolver<PayUrlStatus>? = null

    /**
     * This helper receives results only through onActivityResult, so incoming intents have no
     * effect here.
     */
    fun onNewIntent(intent: Intent?) {
    }

    /**
     * Request codes not listed here match no branch and are ignored, so results meant for other
     * modules pass through untouched.
     */
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            AIRPAY_LINK_WALLET_REQUEST_CODE -> handleLinkAirpayResponse(resultCode, data)
            AIRPAY_CHECK_PASSCODE_REQUEST_CODE -> handleCheckPasscodeResponse(resultCode, data)
            AIRPAY_CHECK_OTP_REQUEST_CODE -> handleCheckOtpResponse(resultCode, data)
            AIRPAY_CHANGE_PAYMENT_OPTIONS -> handleChangeAirpayPaymentOptionsResponse(resultCode, data)
            AIRPAY_PAY_VIA_LANDING_URL -> handlePayViaLandingUrlResponse(resultCode, data)
        }
    }

    /**
     * Resolves every still-stored promise with AIRPAY_UNKNOWN_CODE (-999). The link flow wraps the
     * code as an ApiResponse status; the other flows put it in their result's code field.
     */
    fun onHostDestroy() {
        pendingLinkMerchantPromise?.resolve(ApiResponse.withStatus(AIRPAY_UNKNOWN_CODE))
        pendingCheckPasscodePromise?.resolve(AirpayGetPasscodeResult(null, null, AIRPAY_UNKNOWN_CODE))
        pendingGetAuthTokenPromise?.resolve(AirpayGetOtpResult(null, null, AIRPAY_UNKNOWN_CODE))
        pendingChangePaymentOptionPromise?.resolve(ChangeAirpayPaymentOptionsResult(AIRPAY_UNKNOWN_CODE))
        pendingForPayViaLandingUrlPromise?.resolve(PayUrlStatus(null,AIRPAY_UNKNOWN_CODE))
    }

    /** Link merchant **/
    fun linkMerchant(merchantID: String
                             , accountID: String
                             , requestTime: String
                             , signature: String
                             , promiseResolver: PromiseResolver<ApiResponse<Any>>) {

        // The resolver is stored before launching so the handler can find it. currentActivity!!
        // throws NullPointerException when no activity is attached.
        pendingLinkMerchantPromise = promiseResolver
        RNLinkAirpayWalletActivity.startForResult(reactContext.currentActivity!!, accountID, merchantID, requestTime, signature, AIRPAY_LINK_WALLET_REQUEST_CODE)
    }

    private fun handleLinkAirpayResponse(resultCode: Int, data: Intent?) {

        // On success the link-status extra is read; on failure the failed-code extra is read. Both
        // fall back to -999 when the extra or the Intent is missing. Example: a canceled result
        // with null data gives ApiResponse status -999.
        val resultCode = if (resultCode == Activity.RESULT_OK) {
            data?.getIntExtra("airpay_sdk_link_status", AIRPAY_UNKNOWN_CODE) ?: AIRPAY_UNKNOWN_CODE
        } else {
            data?.getIntExtra("AIRPAY_LINK_FAILED_CODE", AIRPAY_UNKNOWN_CODE) ?: AIRPAY_UNKNOWN_CODE
        }

        pendingLinkMerchantPromise?.resolve(ApiResponse.withStatus(resultCode))
        pendingLinkMerchantPromise = null
    }

    /** Check Passcode from Airpay **/
    fun getPasscodeToken(merchantId: String, signature: String, userToken: String, requestTime: Long, promiseResolver: PromiseResolver<AirpayGetPasscodeResult>) {
        pendingCheckPasscodePromise = promiseResolver
        AirPay.getInstance().startCheckPaymentPassword(reactContext.currentActivity, merchantId, signature, userToken, requestTime, AIRPAY_CHECK_PASSCODE_REQUEST_CODE)
    }

    private fun handleCheckPasscodeResponse(resultCode: Int, data: Intent?) {
        val token: String

        // On RESULT_OK the token extra is used, or an empty string if it is absent. Any other
        // result code yields an empty token plus the int error extra, which defaults to -999 when
        // data is null or lacks it. message is null in both branches.
        val result = if (resultCode == Activity.RESULT_OK) {
            token = data?.getStringExtra(AIRPAY_TOKEN_RETURN_KEY)?:""
            AirpayGetPasscodeResult(token, null, AIRPAY_RESPONSE_SUCCESS)
        } else {
            var errorCode = AIRPAY_UNKNOWN_CODE
            if (data != null)
                errorCode = data.getIntExtra(AIRPAY_ERROR_RETURN_KEY, AIRPAY_UNKNOWN_CODE)
            AirpayGetPasscodeResult("", null, errorCode)
        }
        pendingCheckPasscodePromise?.resolve(result)
        pendingCheckPasscodePromise = null
    }

    /** Check Auth Method from Airpay **/
    fun getAuthToken(merchantId: String, merchantOrderId: String, authMethodToken: String, userToken: String, requestTime: Double, signature: String, promiseResolver: PromiseResolver<AirpayGetOtpResult>) {
        pendingGetAuthTokenPromise = promiseResolver
        // requestTime arrives as a Double and is truncated by toLong, e.g. 42.9 becomes 42. The
        // SDK receives the arguments in a different order from this method's parameters.
        AirPay.getInstance().startGetAuthMethod(reactContext.currentActivity, merchantId, signature, userToken, authMethodToken, AIRPAY_CHECK_OTP_REQUEST_CODE, merchantOrderId, requestTime.toLong())
    }

    private fun handleCheckOtpResponse(resultCode: Int, data: Intent?) {
        val token: String

        // Same shape as the passcode handler, except that message is an empty string rather than
        // null in both branches.
        val result = if (resultCode == Activity.RESULT_OK) {
            token = data?.getStringExtra(AIRPAY_TOKEN_RETURN_KEY) ?: ""
            AirpayGetOtpResult(token, "", AIRPAY_RESPONSE_SUCCESS)
        } else {
            var errorCode = AIRPAY_UNKNOWN_CODE
            if (data != null)
                errorCode = data.getIntExtra(AIRPAY_ERROR_RETURN_KEY, AIRPAY_UNKNOWN_CODE)
            AirpayGetOtpResult("", "", errorCode)
        }
        pendingGetAuthTokenPromise?.resolve(result)
        pendingGetAuthTokenPromise = null
    }

    /** ChangeAirpayPaymentOptions **/
    fun changePaymentOptions(merchantId: String, signature: String, userToken: String, requestTime: String, promiseResolver: PromiseResolver<ChangeAirpayPaymentOptionsResult>) {
        pendingChangePaymentOptionPromise = promiseResolver
        // requestTime.toLong() throws NumberFormatException for strings that are not plain
        // integers, such as "12.5", before the SDK is started.
        AirPay.getInstance().startChangePaymentOption(reactContext.currentActivity, merchantId, signature, userToken, requestTime.toLong(), AIRPAY_CHANGE_PAYMENT_OPTIONS)
    }

    private fun handleChangeAirpayPaymentOptionsResponse(resultCode: Int, data: Intent?) {
        // A successful result carries no data. A failed result takes the int error extra, or -999
        // when data is null or lacks it.
        if (resultCode == Activity.RESULT_OK) {
            pendingChangePaymentOptionPromise?.resolve(ChangeAirpayPaymentOptionsResult(AIRPAY_RESPONSE_SUCCESS))
        } else {
            val errorCode: Int = data?.getIntExtra(AIRPAY_ERROR_RETURN_KEY, AIRPAY_UNKNOWN_CODE) ?: AIRPAY_UNKNOWN_CODE
            pendingChangePaymentOptionPromise?.resolve(ChangeAirpayPaymentOptionsResult(errorCode))
        }
        pendingChangePaymentOptionPromise = null
    }

    fun payForOrderURL(url: String, promiseResolver: PromiseResolver<PayUrlStatus>) {
        pendingForPayViaLandingUrlPromise = promiseResolver
        // The action string differs between live and non-live AppConfig builds and is handed to
        // PaymentUtils together with the landing URL.
        val action = if (AppConfig.getInstance().isLive) "com.deliverynow" else "com.deliverynowdemo"
        PaymentUtils.openTopPayPayment(reactContext.currentActivity, url, action, AIRPAY_PAY_VIA_LANDING_URL)
    }
    private fun handlePayViaLandingUrlResponse(resultCode: Int, data: Intent?) {
        // The order id extra is read whatever the result code, and may be null. status is the raw
        // Activity result code (for example -1 for RESULT_OK), not an AirPay code.
        val orderId = data?.getStringExtra("extra_airpay_orderid")
        pendingForPayViaLandingUrlPromise?.resolve(PayUrlStatus(orderId, resultCode))
        pendingForPayViaLandingUrlPromise = null
    }
}
