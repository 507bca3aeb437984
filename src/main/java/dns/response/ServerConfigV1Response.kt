/*
 * Gson-mapped v1 server config with server IPs, degrade period, query interval, frequency limit
 * and supported domains. Unlike DnsHttpdns, it has no list of unsupported domains, and only
 * lastUpdateTime is mutable.
 */
package dns.response

import com.google.gson.annotations.SerializedName

data class ServerConfigV1Response(
  @SerializedName("server_ips")
  val serverIPs: ArrayList<String>? = null,
  @SerializedName("degrade_period_second")
  val degradePeriodSecond: Int = 0,
  @SerializedName("config_query_interval_second")
  val configQueryIntervalSecond: Int = 0,
  @SerializedName("freq_limit")
  val freqLimit: Int = 0,
  @SerializedName("support_domains")
  val supportDomains: ArrayList<String>? = null,
  @SerializedName("last_update_time")
  var lastUpdateTime: Long
)
