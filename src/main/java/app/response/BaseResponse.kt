/*
 * Generic Gson envelope pairing a typed reply with a result string.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("reply")
    val reply: T? = null,
    @SerializedName("result")
    val result: String? = null
)
