/*
 * Gson model of the configs reply. Its data arrives as a string, and every field may be null.
 */
package foody.vn.deliverynow.global.config

import com.google.gson.annotations.SerializedName

data class ConfigsResponse(
    @SerializedName("msg")  val msg: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("data") val data: String? = null,
)
