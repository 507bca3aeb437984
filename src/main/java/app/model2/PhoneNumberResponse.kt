package app.model2

import qm.c_2

/**
 * phoneNumber stays null when the key is absent.
 */
data class PhoneNumberResponse(
    @c_2("phone_number")
    val phoneNumber: String? = null
)
