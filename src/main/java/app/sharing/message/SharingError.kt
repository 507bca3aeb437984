/*
 * Gson-serialized error with a code and an optional message; the fields are private and have no
 * getters.
 */
package app.sharing.message

import com.google.gson.annotations.SerializedName

class SharingError (
    @SerializedName("errorCode") private val errorCode: Int,
    @SerializedName("errorMessage") private val errorMessage: String?
)
