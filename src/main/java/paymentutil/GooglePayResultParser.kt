package paymentutil

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentResponse

/**
 * Google Pay's side of the payment bridges: makes the payments client for an environment and turns
 * the payment sheet's activity result into the response the JS side gets.
 */
class GooglePayResultParser {

    fun createPaymentsClient(environment: Int, context: Context): PaymentsClient =
        Wallet.getPaymentsClient(
            context,
            Wallet.WalletOptions.Builder().setEnvironment(environment).build()
        )

    /**
     * OK carries the payment data, CANCELED nothing, RESULT_ERROR the status of the failure; any
     * other result code is not Google Pay's and throws.
     */
    fun parseResult(resultCode: Int, data: Intent?): GooglePayRequestPaymentResponse =
        when (resultCode) {
            Activity.RESULT_OK ->
                data?.let { PaymentData.getFromIntent(it) }
                    ?.let { GooglePayRequestPaymentResponse.success(it) }
                    ?: GooglePayRequestPaymentResponse.dataNull()
            Activity.RESULT_CANCELED -> GooglePayRequestPaymentResponse.cancelled()
            AutoResolveHelper.RESULT_ERROR ->
                AutoResolveHelper.getStatusFromIntent(data)
                    ?.let { GooglePayRequestPaymentResponse.error(it) }
                    ?: GooglePayRequestPaymentResponse.statusNull()
            else -> throw IllegalArgumentException("Unexpected Google Pay result code $resultCode")
        }

    companion object {
        @JvmField
        val parser = GooglePayResultParser()
    }
}
