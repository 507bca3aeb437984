/*
 * Gson-mapped pairing of a host name with its nullable Info block.
 */
package dns.response

import com.google.gson.annotations.SerializedName

data class HostBody(
        @SerializedName("host")
        private val host: String?,
        @SerializedName("info")
        private val info: Info?
)
