/*
 * Carries only the integer error field that Gson reads from JSON.
 */
package app.login2

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("error")
    private val error: Int
)
