/*
 * Gson-mapped session reply; when built in code, the top-level token, user id, username and shop
 * id default to the matching Session fields, and all four stay null when data is null.
 */
package account

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("error")
    val error: Int = 0,
    @SerializedName("errorMessage")
    val errorMessage: String? = "",
    @SerializedName("data")
    val data: Session? = null,

    @SerializedName("shopee_token")
    val shopeeToken: String? = data?.shopeeToken,
    @SerializedName("userid")
    val userId: String? = data?.userId,
    @SerializedName("username")
    val username: String? = data?.username,
    @SerializedName("shopid")
    val shopId: String? = data?.shopId,
) : BaseResponse2()
