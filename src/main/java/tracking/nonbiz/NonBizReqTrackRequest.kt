package tracking.nonbiz

import com.google.gson.annotations.SerializedName

/**
 * Data class defines the Non-biz track request.
 */
data class NonBizReqTrackRequest(
    @SerializedName("header") val header: Map<String, Any?>? = null,
    @SerializedName("body") val body: NonBizRequestActionEvent? = null,
)
