/*
 * Gson result whose msg also accepts a "message" key; both fields nullable.
 */
package app.info.model

import com.google.gson.annotations.SerializedName

data class BaseNetworkResult(@SerializedName(value = "msg", alternate = ["message"]) val msg: String? = null, @SerializedName("code") val code: Int? = null)
