package com.dalveren.web.sdk.bridge.protocol.googlepay

import app.navigator.core.JsonBean
import app.navigator.core.JsonHelper2
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import com.google.gson.JsonObject
import annotation.SerializedName

data class GooglePayRequestPaymentResponse(
        @SerializedName("responseJson")
        val responseJson: JsonObject?,
        @SerializedName("responseStatusCode")
        val responseStatusCode: Int,
        @SerializedName("responseStatusMessage")
        val responseStatusMessage: String?
) : JsonBean() {

    companion object {

        /**
         * PaymentData.toJson() returns a JSON string, which Gson parses into an object so it is
         * sent as nested JSON rather than a quoted string.
         */
        fun success(paymentData: PaymentData): GooglePayRequestPaymentResponse {
            val paymentJsonObject = paymentData.toJson()
            val responseJson = JsonHelper2.gson.fromJson(paymentJsonObject, JsonObject::class.java)
            val status = Status.RESULT_SUCCESS
            val statusCode = status.statusCode
            val statusMessage = status.statusMessage
            return GooglePayRequestPaymentResponse(responseJson, statusCode, statusMessage)
        }

        /**
         * A cancelled payment carries no payment JSON, only the code and message of
         * Status.RESULT_CANCELED.
         */
        fun cancelled(): GooglePayRequestPaymentResponse {
            val status = Status.RESULT_CANCELED
            val statusCode = status.statusCode
            val statusMessage = status.statusMessage
            return GooglePayRequestPaymentResponse(null, statusCode, statusMessage)
        }

        /**
         * The code and message are copied from the given Status, and no payment JSON is attached.
         */
        fun error(status: Status): GooglePayRequestPaymentResponse {
            val statusCode = status.statusCode
            val statusMessage = status.statusMessage
            return GooglePayRequestPaymentResponse(null, statusCode, statusMessage)
        }

        /**
         * Code -1 plus a fixed message is sent when an error result arrives without a Status
         * object.
         */
        fun statusNull(): GooglePayRequestPaymentResponse {

            return GooglePayRequestPaymentResponse(null, -1, "The status is null even if resultCode was AutoResolveHelper.RESULT_ERROR.")
        }

        /**
         * Also uses code -1, so responseStatusMessage is what separates this case from statusNull.
         */
        fun dataNull(): GooglePayRequestPaymentResponse {
            return GooglePayRequestPaymentResponse(null, -1, "The response data Intent or PaymentData was null even if resultCode was Activity.RESULT_OK.")
        }
    }
}
