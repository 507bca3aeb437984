package config

import com.dalveren.inappcall.model.EndReason
import qm.c_2

data class BuyerInAppCallConfig(
    @c_2("enable_network_error_fallback") val enableNetworkErrorFallback: Boolean = true,
    @c_2("auto_decline_timeout") val autoDeclineTimeout: Long = 60 * 1000L,
    @c_2("auto_abort_timeout") val autoAbortTimeout: Long = 60 * 1000L,
    @c_2("failed_call_max_count") val notAnswerMaxCount: Int = 3,
    @c_2("fallback_failed_reasons") val failedReasons: List<Int> = listOf(
        EndReason.REMOTE_DECLINE.reportCode,
        EndReason.REMOTE_BUSY.reportCode,
        EndReason.REMOTE_NO_ANSWER.reportCode,
        EndReason.YOUME_SDK_ERROR.reportCode
    )
)
