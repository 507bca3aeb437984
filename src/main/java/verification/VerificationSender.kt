/*
 * Asks for a verification code for a phone number, passing a PhoneNumberListener.
 */
package verification

import app.phone.PhoneNumberListener

interface VerificationSender {
    fun requestVerificationCode(phoneNumber: String, listener: PhoneNumberListener)
}
