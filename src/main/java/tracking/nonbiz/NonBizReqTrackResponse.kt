/*
 * Maps the "code" and "msg" JSON fields, which default to -1 and an empty string.
 */
package tracking.nonbiz

import com.google.gson.annotations.SerializedName

internal data class NonBizReqTrackResponse(
    @SerializedName("code") val code: Int = -1,
    @SerializedName("msg") val msg: String = "",
)
