/*
 * Gson wrapper for the dns_httpdns settings block, which is null when absent.
 */
package dns.response

import com.google.gson.annotations.SerializedName

data class Result(
        @SerializedName("dns_httpdns")
        val dnsHttpdns: DnsHttpdns? = null
)
