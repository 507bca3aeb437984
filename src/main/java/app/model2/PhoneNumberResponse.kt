/*
 * Holds a phone number read from the JSON field "phone_number", null when the field is missing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class PhoneNumberResponse(
    @SerializedName("phone_number")
    val phoneNumber: String? = null
)
