/*
 * Bridges Google Pay to JavaScript as GAGooglePay, delegating to a GooglePayHelper built with the
 * module's environment and request code. googlePayAvailability asks the helper's client whether
 * paying is possible and resolves the promise when that task completes. googlePayRequestPayment
 * hands a parsed payment request and the current activity to the helper; that promise is resolved
 * later, when the activity result is forwarded through onActivityResult. Each answer is a
 * DataResponse serialized to JSON.
 */
package com.dalveren.react.sdk.bridge.modules.ui.googlepay

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.ixtefen.devalert.library.DevAlert
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import app.navigator.core.JsonBean
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityRequest
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityResponse
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentRequest
import com.dalveren.react.sdk.annotation.ModuleName
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Task as PendingTask

@ModuleName(name = "GAGooglePay")
class GooglePayModule(reactContext: ReactApplicationContext,
                      private val environment: Int,
                      private val googlePayRequestCode: Int) : ReactBaseActivityResultModule<GooglePayHelper>(reactContext) {

    @ReactMethod
    fun googlePayAvailability(params: String, promise: Promise) {
        try {
            val request = GsonUtil.GSON.fromJson(params, GooglePayAvailabilityRequest::class.java)

            // A null helper or client makes the whole safe-call chain null, so the elvis at the
            // end resolves an error instead of waiting for a listener.
            helper?.paymentsClient?.isReadyToPay(IsReadyToPayRequest.fromJson(request.requestJson.toString()))
                ?.addOnCompleteListener(object: TaskCompleteListener<Boolean> {
                    override fun onComplete(task: PendingTask<Boolean>) {
                        try {
                            // getResult rethrows a task failure as ApiException, which is caught
                            // below; a null result is reported as its own error.
                            task.getResult(ApiException::class.java)?.also {
                                promise.resolve(DataResponse.success(GooglePayAvailabilityResponse(it)).toJson())
                            } ?: promise.resolve(DataResponse.error<JsonBean>("Result from isReadyToPay task is null.").toJson())
                        } catch (e: Exception) {
                            promise.resolve(DataResponse.error<JsonBean>(e.toString()).toJson())
                        }
                    }
                }) ?: promise.resolve(DataResponse.error<JsonBean>("Either GooglePayHelper or Payments Client in it is null.").toJson())
        } catch (e: Exception) {
            // Covers failures before the listener is attached, such as malformed params or request
            // JSON that IsReadyToPayRequest rejects.
            promise.resolve(DataResponse.error<JsonBean>(e.toString()).toJson())
        }

    }

    @ReactMethod
    fun googlePayRequestPayment(reactTag: Int, params: String, promise: Promise) {
        // A mismatched tag returns at once without resolving the promise.
        if (!isMatchingReactTag(reactTag)) {
            return
        }

        try {
            PaymentDataRequest.fromJson(GsonUtil.GSON.fromJson(params, GooglePayRequestPaymentRequest::class.java).requestJson.toString()).also {
                // requireNotNull throws IllegalArgumentException when there is no current
                // activity, and the catch turns that into an error response. The error branch
                // below is taken only when helper is null, because requestPayment returns Unit.
                requireNotNull(currentActivity).also { activity ->
                    helper?.requestPayment(activity, it, promise) ?: promise.resolve(
                        DataResponse.error<JsonBean>("GooglePayHelper is null.").toJson()
                    )
                }
            }
        } catch (e: Exception) {
            promise.resolve(DataResponse.error<JsonBean>(e.toString()).toJson())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The warning runs only when helper is null; the helper itself ignores other request
        // codes.
        helper?.onActivityResult(requestCode, resultCode, data) ?: run {
            DevAlert.reportWarning(
                TAG,
                "GooglePayHelper instance is null when activity returned result."
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // no-op
    }

    override fun initHelper(host: IReactHost?): GooglePayHelper =
        GooglePayHelper(host, environment, googlePayRequestCode)

    override fun getName(): String {
        return "GAGooglePay"
    }

    companion object {
        private const val TAG = "GooglePayModule"
    }
}
