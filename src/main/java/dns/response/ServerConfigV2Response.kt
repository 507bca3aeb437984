package dns.response

import com.google.gson.annotations.SerializedName

//v2 和 v1 有点差别
data class ServerConfigV2Response(
        @SerializedName("version")
        private val version: String? = null,
        @SerializedName("success")
        val success: Boolean = false,
        @SerializedName("result")
        val result: Result? = null
)
