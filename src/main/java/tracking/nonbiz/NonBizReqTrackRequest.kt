package tracking.nonbiz

import json.SerializedName

/**
 * Data class defines the Non-biz track request.
 */
data class NonBizReqTrackRequest(
    @SerializedName("header") val header: Map<String, Any?>? = null,
    @SerializedName("body") val body: NonBizRequestActionEvent? = null,
)
