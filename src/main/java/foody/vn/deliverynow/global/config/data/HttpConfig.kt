package foody.vn.deliverynow.global.config.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Timeouts are in milliseconds, 45,000 = 45 s; a call timeout of 0 is the OkHttp convention for
 * none.
 */
@Keep
data class HttpConfig(
    @c_2("connect_timeout") val connectTimeout: Long? = 45_000L,
    @c_2("read_timeout")    val readTimeout: Long?    = 45_000L,
    @c_2("write_timeout")   val writeTimeout: Long?   = 45_000L,
    @c_2("call_timeout")    val callTimeout: Long?    = 0L,
)
