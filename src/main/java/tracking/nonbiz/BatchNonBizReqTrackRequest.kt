/*
 * Groups non-biz track requests under the "events" JSON key, inheriting a transient retry count.
 */
package tracking.nonbiz

import com.google.gson.annotations.SerializedName

data class BatchNonBizReqTrackRequest(
    @SerializedName("events") val events: List<NonBizReqTrackRequest> = emptyList(),
) : RetryableRequest()
