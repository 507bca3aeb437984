/*
 * Holds Gson-mapped settings for buyer in-app calls: a network-error fallback switch, two
 * timeouts, a count limit and a list of end-reason codes.
 */
package config

import com.dalveren.inappcall.model.EndReason
import com.google.gson.annotations.SerializedName

/**
 * Both timeouts default to 60 * 1000, and failedReasons keeps each listed EndReason's reportCode
 * as a plain Int rather than the enum itself.
 */
data class BuyerInAppCallConfig(
    @SerializedName("enable_network_error_fallback") val enableNetworkErrorFallback: Boolean = true,
    @SerializedName("auto_decline_timeout") val autoDeclineTimeout: Long = 60 * 1000L,
    @SerializedName("auto_abort_timeout") val autoAbortTimeout: Long = 60 * 1000L,
    @SerializedName("failed_call_max_count") val notAnswerMaxCount: Int = 3,
    @SerializedName("fallback_failed_reasons") val failedReasons: List<Int> = listOf(
        EndReason.REMOTE_DECLINE.reportCode,
        EndReason.REMOTE_BUSY.reportCode,
        EndReason.REMOTE_NO_ANSWER.reportCode,
        EndReason.YOUME_SDK_ERROR.reportCode
    )
)
