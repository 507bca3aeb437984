/*
 * Resolves a phone number for verification: it normalizes the input against SIM countries, answers
 * at once if the number validates locally, and otherwise parks the listener and starts one shared
 * API check whose callback answers every parked listener.
 */
package app.phone

import android.content.Context
import com.dalveren.phonenumber.CheckNumberCallback
import com.dalveren.phonenumber.CheckNumberValidData
import com.dalveren.phonenumber.PhoneUtil
import retrofit2.Retrofit
import verification.VerificationSender
import java.util.concurrent.ConcurrentHashMap

class PhoneNumberResolver(
    private val context: Context,
    retrofit: Retrofit,
    isInternalBuild: Boolean,
    appCountry: String,
) : VerificationSender {
    private val phoneUtil = PhoneUtil(retrofit, isInternalBuild, appCountry)
    /**
     * Keyed by normalized number, so a second request for the same number replaces the earlier
     * listener.
     */
    private val pendingListeners = ConcurrentHashMap<String, PhoneNumberListener>()
    /**
     * True while one API check is in flight; later invalid numbers only join pendingListeners
     * instead of starting another request.
     */
    private var requesting = false

    override fun requestVerificationCode(phoneNumber: String, listener: PhoneNumberListener) {
        // Falls back to the raw input when SIM-country validation returns null.
        val realPhone = phoneUtil.validateWithSimCountries(context, phoneNumber, 0) ?: phoneNumber
        if (phoneUtil.isNumberValidWithoutAPI(realPhone)) {
            listener.onResult(realPhone)
        } else {
            pendingListeners[realPhone] = listener
            if (!requesting) {
                requesting = true
                phoneUtil.requestAPI(listener = object : CheckNumberCallback {
                    override fun onCheckNumberData(data: CheckNumberValidData) {
                        if (!requesting) {
                            return
                        }
                        pendingListeners.forEach { entry ->
                            val phone = entry.key
                            val cb = entry.value
                            // Rechecks each number after the API data arrives; a number still
                            // invalid gets null.
                            val phoneNumberString = when {
                                phoneUtil.isNumberValidWithoutAPI(phone) -> {
                                    phoneUtil.validateWithSimCountries(context, phone, 0)
                                }

                                else -> {
                                    null
                                }
                            }
                            cb.onResult(phoneNumberString)
                        }
                        pendingListeners.clear()
                        requesting = false
                    }
                })
            }
        }
    }
}
