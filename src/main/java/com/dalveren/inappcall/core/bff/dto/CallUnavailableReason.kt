package com.dalveren.inappcall.core.bff.dto

/**
 * Reason for unavailability of the in-app call.
 */
enum class CallUnavailableReason(val value: Int) {
    /**
     * Codes start at 1; these are matched against the nullable inAppCallUnAvailableReason Int.
     */
    CALLER_IS_ON_CALL(1),
    RECEIVER_IS_ON_CALL(2),
    RECEIVER_APP_VERSION_NOT_SUPPORT(3),
    RECEIVE_IS_HOSTING_LIVE_VIDEO(4)
}
