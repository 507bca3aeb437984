/*
 * Holds Gson-mapped settings for the core connection. Every parameter has a default, so fields
 * missing from the JSON keep these defaults.
 */
package foody.vn.deliverynow.global.config.data

import androidx.annotation.Keep
import com.dalveren.protocol.ServerInfo
import foody.vn.deliverynow.global.ServerUrls
import com.google.gson.annotations.SerializedName

/**
 * The connectionUrl default calls ServerUrls.getApiHost() when the object is built, so it follows
 * the country and environment at that time, e.g. "api.marketplace.vn.example:20443" for live
 * Vietnam.
 */
@Keep
data class CoreServerConfig(
    @SerializedName("is_ssl_enabled")           var isSslEnabled: Boolean               = true,
    @SerializedName("connection_url")           var connectionUrl: String               = ServerUrls.getApiHost(),
    @SerializedName("request_time_out")         var requestTimeOut: Long                = 30000L,
    @SerializedName("tcp_ping_internal_in_seconds") var tcpPingInternalInSeconds: Long  = 30,
    @SerializedName("servers")                  var servers: List<ServerInfo>           = mutableListOf(),
    @SerializedName("auto_reconnect_time_internal") var autoReconnectTimeInternal: Long  = 3_300_000L,
)
