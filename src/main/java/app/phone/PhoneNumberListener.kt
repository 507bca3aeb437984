/*
 * Receives the resolved phone number, or null if invalid.
 */
package app.phone

interface PhoneNumberListener {
    fun onResult(phoneNumber: String?)
}
