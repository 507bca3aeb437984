package app.info.model

import app.serialization.SerializedName

/**
 * The message reads from "msg" or "message"; both fields are null when absent.
 */
data class BaseNetworkResult(@SerializedName(value = "msg", alternate = ["message"]) val msg: String? = null, @SerializedName("code") val code: Int? = null)
