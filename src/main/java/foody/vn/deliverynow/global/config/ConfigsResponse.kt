package foody.vn.deliverynow.global.config

import com.google.gson.annotations.SerializedName as c_2

data class ConfigsResponse(
    @c_2("msg")  val msg: String? = null,
    @c_2("code") val code: Int? = null,
    @c_2("data") val data: String? = null,
)
