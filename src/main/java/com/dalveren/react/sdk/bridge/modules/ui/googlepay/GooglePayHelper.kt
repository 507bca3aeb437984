/*
 * Keeps the Google Pay client and the in-flight payment promise across an activity round trip.
 * onInit builds the client from the host's context. requestPayment stores the caller's promise and
 * starts the loadPaymentData task through ActivityTaskResolver under the configured request code.
 * onActivityResult accepts only results with that code and resolves the stored promise with the
 * parsed result or an error. onDestroy drops both references.
 */
package com.dalveren.react.sdk.bridge.modules.ui.googlepay

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Promise
import com.ixtefen.devalert.library.DevAlert
import com.google.android.gms.wallet.PaymentDataRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.HelperLifecycleListener
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import app.navigator.core.JsonBean
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import paymentutil.GooglePayResultParser
import com.google.android.gms.wallet.AutoResolveHelper as ActivityTaskResolver
import com.google.android.gms.wallet.PaymentsClient as GooglePaymentsClient

class GooglePayHelper(
    private val host: IReactHost?,
    private val environment: Int,
    private val googlePayRequestCode: Int
) : ReactBaseModuleHelper(), HelperLifecycleListener {
    var paymentsClient: GooglePaymentsClient? = null

    /**
     * Set by requestPayment and read by onActivityResult; only one pending promise is held, so a
     * second request replaces the first.
     */
    var requestPaymentPromise: Promise? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != googlePayRequestCode) {
            return
        }

        try {
            // If parsing throws, the catch below resolves the same promise with the exception text
            // instead.
            requestPaymentPromise?.resolve(
                DataResponse.success(
                    GooglePayResultParser.parser.parseResult(resultCode, data)
                ).toJson()
            ) ?: run {
                DevAlert.reportWarning(
                    TAG,
                    "requestPaymentPromise is null when activity returned result."
                )
            }
        } catch (e: Exception) {
            requestPaymentPromise?.resolve(
                DataResponse.error<JsonBean>(e.toString()).toJson()
            ) ?: run {
                DevAlert.reportWarning(
                    TAG,
                    "requestPaymentPromise is null when activity returned result."
                )
            }
        }

    }

    override fun onInit() {
        // If host or its context is null, the elvis returns from onInit and paymentsClient stays
        // null.
        paymentsClient = GooglePayResultParser.parser.createPaymentsClient(
            environment,
            host?.context ?: return
        )
    }

    override fun onDestroy() {
        paymentsClient = null
        requestPaymentPromise = null
    }

    override fun onResume() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }

    fun requestPayment(activity: Activity, paymentDataRequest: PaymentDataRequest, promise: Promise) {
        // With no client, nothing is stored and no task is started.
        paymentsClient?.let {
            requestPaymentPromise = promise
            ActivityTaskResolver.resolveTask(it.loadPaymentData(paymentDataRequest), activity, googlePayRequestCode)
        }
    }

    companion object {
        private const val TAG = "GooglePayHelper"
    }
}
