/*
 * Gson-mapped reply carrying an error code, an optional message and an optional Account2 payload.
 */
package account

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

data class AccountInfoResponse(
    @SerializedName("error")
    val error: Int = 0,
    @SerializedName("errorMessage")
    val errorMessage: String? = "",
    @SerializedName("data")
    val data: Account2? = null
) : BaseResponse2()
