/*
 * Gson model of HTTP client timeouts. Missing JSON fields keep these defaults, while explicit JSON
 * nulls become null.
 */
package foody.vn.deliverynow.global.config.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HttpConfig(
    @SerializedName("connect_timeout") val connectTimeout: Long? = 45_000L,
    @SerializedName("read_timeout")    val readTimeout: Long?    = 45_000L,
    @SerializedName("write_timeout")   val writeTimeout: Long?   = 45_000L,
    @SerializedName("call_timeout")    val callTimeout: Long?    = 0L,
)
