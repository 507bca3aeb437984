/*
 * Runs the AirPay wallet-linking flow as a short-lived activity that callers start for a result.
 * startForResult packs the link parameters into string extras. onResume reads them back and, on
 * its first run, hands them to the AirPay SDK's startLink. Any later resume cancels, and a
 * same-package intent arriving through onNewIntent becomes an OK result.
 */
package foody.vn.deliverynow.react.modules.payment.airpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.pellavio.payment.airpay.AirPaySettings
import com.ixtefen.airpay.sdk.AirPay
import com.dalveren.android.base.common.IntentSecurityValidationUtils
import com.dalveren.android.log.impl.LogManager

class RNLinkAirpayWalletActivity : AppCompatActivity() {
    /**
     * Set on the first onResume so startLink runs once; every later resume finishes as cancelled.
     */
    private var isStartedLink: Boolean = false

    @Override
    override fun onCreate(bundle: Bundle?) {
        try {
            requestWindowFeature(1)
        } catch (exception: Exception) {
            LogManager.info(TAG) { "requestWindowFeature: ${exception.message}" }
        }

        // When IntentSecurityValidationUtils rejects the intent, super.onCreate still runs before
        // finish, and a throw there is only logged.
        if (!IntentSecurityValidationUtils.checkIntentValid(intent)) {
            try {
                super.onCreate(bundle)

            } catch (aex: Exception) {
                LogManager.info(TAG) { Log.getStackTraceString(aex) }
            }
            finish()
            return
        }
        super.onCreate(bundle)

    }

    @Override
    override fun onNewIntent(intent: Intent?) {
        if (!IntentSecurityValidationUtils.checkIntentValid(intent)) {
            try {
                super.onNewIntent(intent)

            } catch (aex: Exception) {
                LogManager.info(TAG) { Log.getStackTraceString(aex) }
            }
            finish()
            return
        }
        super.onNewIntent(intent)
        // Only a caller in this same package receives the intent as its result. A null
        // callingPackage compares unequal, so nothing is set and the activity stays open.
        if (intent != null && callingPackage.equals(packageName)) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    public override fun onResume() {
        super.onResume()

        // Extras are read as strings to match startForResult. A missing signature or user id
        // becomes an empty string, and a missing partner id falls back to AirPaySettings' merchant
        // id.
        val signature = intent.extras?.getString("extra_airpay_signature") ?: ""
        val userId = intent.extras?.getString("extra_airpay_user_id") ?: ""
        val partnerId = intent.extras?.getString("extra_airpay_partner_id") ?: AirPaySettings.getMerchantId().toString()
        // A present but non-numeric request time makes toInt throw. An absent one defaults to Unix
        // seconds, e.g. 1,700,000,000,500 ms becomes 1,700,000,000.
        val requestTime = intent.extras?.getString("extra_airpay_request_time")?.toInt() ?: (System.currentTimeMillis() / 1000).toInt()

        if (!isStartedLink) {
            isStartedLink = true
            startLink(this, userId, partnerId, signature, requestTime, this.componentName.className)
        } else {
            // Resumed again after the link flow was already started: cancel.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun startLink(
        context: Context,
        userId: String,
        partnerId: String,
        signature: String,
        requestTime: Int,
        callBackActivityName: String
    ) {
        val linkResult = AirPay.getInstance().startLink(
            context, userId, partnerId, signature,
            callBackActivityName, requestTime
        )

        // Any value other than 1 ends the flow, with the code under the AIRPAY_LINK_FAILED_CODE
        // extra. Only same-package callers get that result, but the activity finishes either way.
        if (linkResult != 1) {
            val intent = Intent()

            intent.putExtra("AIRPAY_LINK_FAILED_CODE", linkResult)
            if (callingPackage.equals(packageName)) {
                setResult(RESULT_CANCELED, intent);
            }
            finish()
        }
    }

    companion object {
        private const val TAG = "RNLinkAirpayWalletActivity"
        const val AIRPAY_LINK_FAILED_CODE: String = "AIRPAY_LINK_FAILED_CODE"

        fun startForResult(
            activity: Activity,
            userId: String,
            partnerId: String,
            requestTime: String,
            signature: String,
            requestCode: Int
        ) {
            val intent = Intent(activity, RNLinkAirpayWalletActivity::class.java)
            intent.putExtra("extra_airpay_request_time", requestTime)
            intent.putExtra("extra_airpay_signature", signature)
            intent.putExtra("extra_airpay_partner_id", partnerId)
            intent.putExtra("extra_airpay_user_id", userId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
