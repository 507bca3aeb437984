/*
 * Gson-mapped host details: version, prelist and blacklist domain lists, a ttl-expiry flag, ISP,
 * location and network. Every field is private, so no outside code can read these values.
 */
package dns.response

import com.google.gson.annotations.SerializedName

data class Info(
        @SerializedName("version")
        private val version: Int?,
        @SerializedName("prelist")
        private val prelist: List<String>?,
        @SerializedName("blacklist")
        private val blacklist: List<String>?,
        @SerializedName("ttl_max_expired")
        private val ttlMaxExpired: Boolean,
        @SerializedName("ISP")
        private val isp: String?,
        @SerializedName("geo")
        private val geo: Geo?,
        @SerializedName("network")
        private val network: String?
)
