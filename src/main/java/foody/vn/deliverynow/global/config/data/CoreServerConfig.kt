package foody.vn.deliverynow.global.config.data

import androidx.annotation.Keep
import com.dalveren.protocol.ServerInfo
import foody.vn.deliverynow.global.ServerUrls
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep preserves field names for reflective serialization; the connectionUrl default reads the
 * current environment and country at construction time.
 */
@Keep
data class CoreServerConfig(
    @c_2("is_ssl_enabled")           var isSslEnabled: Boolean               = true,
    @c_2("connection_url")           var connectionUrl: String               = ServerUrls.getApiHost(),
    @c_2("request_time_out")         var requestTimeOut: Long                = 30000L,
    @c_2("tcp_ping_internal_in_seconds") var tcpPingInternalInSeconds: Long  = 30,
    @c_2("servers")                  var servers: List<ServerInfo>           = mutableListOf(),
    @c_2("auto_reconnect_time_internal") var autoReconnectTimeInternal: Long  = 3_300_000L,
)
