package tracking.nonbiz

import com.google.gson.annotations.SerializedName

/**
 * Data class for reporting network performance log
 */
data class NonBizRequestActionEvent(
    @SerializedName("action_type") val action: Int = 0,
    @SerializedName("action_scene") val actionScene: String? = null,
    @SerializedName("timecost") val timeCost: Long = 0,
    @SerializedName("error") val error: NonBizRequestResult? = null,
)
