/*
 * Gson-mapped coordinates; both fields are private, so no outside code can read them.
 */
package dns.response

import com.google.gson.annotations.SerializedName

data class Geo(
        @SerializedName("lng")
        private val lng: Double,
        @SerializedName("lat")
        private val lat: Double
)
