/*
 * Gson-mapped password-status reply; when built in code without data, the payload copies status,
 * so status 1 gives hasPassword 1.
 */
package account

import com.google.gson.annotations.SerializedName

data class HasPasswordResponse(
    @SerializedName("error")
    val error: Int = 0,
    @SerializedName("errorMessage")
    val errorMessage: String? = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("data")
    val data: HasPasswordInfo = HasPasswordInfo(status)
)
