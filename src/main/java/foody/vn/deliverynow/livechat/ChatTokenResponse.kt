package foody.vn.deliverynow.livechat

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Chat token reply; every field is nullable, so a missing key leaves null.
 */
data class ChatTokenResponse(

    @JsonName(value = "msg")
    val msg: String? = null,

    @JsonName(value = "code")
    val code: Int? = null,

    @JsonName(value = "data")
    val data: Data? = null
)
