package tracking.nonbiz

import com.google.gson.annotations.SerializedName

/**
 * Data class for reporting network performance result
 */
data class NonBizRequestResult(
    @SerializedName("source") val source: String = "",
    @SerializedName("code") val code: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("msg") val msg: String? = null,
)
