/*
 * Gson-mapped DNS answer for one host, carrying its IP list, the client IP and two ttl values.
 * Only domainResolveTime is a var, so it can change after the object is built.
 */
package dns.response

import com.google.gson.annotations.SerializedName

data class DomainResponse(
        @SerializedName("version")
        val version: Int? = null,
        @SerializedName("host")
        val host: String? = null,
        @SerializedName("client_ip")
        val clientIp: String? = null,
        @SerializedName("ips")
        val ips: ArrayList<String>? = null,
        @SerializedName("ttl")
        val ttl: Int,
        @SerializedName("ttl_max")
        val ttlMax: Int,
        @SerializedName("domain_resolve_time")
        var domainResolveTime: Long
)
