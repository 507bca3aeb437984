/*
 * Gson-mapped token response: a message, a numeric code and a nested Data payload, all nullable.
 */
package foody.vn.deliverynow.livechat

import com.google.gson.annotations.SerializedName

data class ChatTokenResponse(

    @SerializedName(value = "msg")
    val msg: String? = null,

    @SerializedName(value = "code")
    val code: Int? = null,

    @SerializedName(value = "data")
    val data: Data? = null
)
