/*
 * Gson-mapped block of HTTP DNS server settings, keyed by the snake_case JSON names and nested
 * inside Result. Its fields mirror DnsConfigData, except that the allowed-domain list is read from
 * support_root_domains.
 */
package dns.response

import com.google.gson.annotations.SerializedName

data class DnsHttpdns(
        @SerializedName("config_query_interval_second")
        val configQueryIntervalSecond: Int,
        @SerializedName("degrade_period_second")
        val degradePeriodSecond: Int,
        @SerializedName("freq_limit")
        val freqLimit: Int,
        @SerializedName("not_support_domains")
        val notSupportDomains: ArrayList<String>?,
        @SerializedName("server_ips")
        val serverIPs: ArrayList<String>?,
        @SerializedName("support_root_domains")
        val supportRootDomains: ArrayList<String>?,
        @SerializedName("last_update_time")
        var lastUpdateTime: Long
)
