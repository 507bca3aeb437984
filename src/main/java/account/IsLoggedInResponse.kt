/*
 * Gson-mapped login-state reply; the transient isLoggedIn flag is never serialized and only seeds
 * the defaults, so true yields data.isLoggedIn true and status 1.
 */
package account

import com.google.gson.annotations.SerializedName

data class IsLoggedInResponse(
    @SerializedName("error")
    val error: Int = 0,
    @SerializedName("errorMessage")
    val errorMessage: String? = "",
    @JvmField
    @Transient
    val isLoggedIn: Boolean = false,
    @SerializedName("data")
    val data: IsLoggedInInfo = IsLoggedInInfo(isLoggedIn),
    @SerializedName("status")
    val status: Int = if (isLoggedIn) 1 else 0
)
