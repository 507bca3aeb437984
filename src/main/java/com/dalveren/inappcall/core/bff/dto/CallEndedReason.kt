package com.dalveren.inappcall.core.bff.dto

/**
 * Reasons for ending a call
 *
 * Detailed description:
 * - CALL_ENDED_REASON_ERROR_UNKNOWN(1): Unknown error occurred during call
 * - CALL_ENDED_REASON_CALLER_CANCELED_CALL(2): Caller canceled the call
 * - CALL_ENDED_REASON_CALLER_EXITED_CHANNEL(3): Caller exited call channel
 * - CALL_ENDED_REASON_RECEIVER_DECLINED_CALL(4): Receiver declined the call
 * - CALL_ENDED_REASON_RECEIVER_EXITED_CHANNEL(5): Receiver exited call channel
 * - CALL_ENDED_REASON_RECEIVER_ON_ANOTHER_CALL(6): Receiver is already on another call
 * - CALL_ENDED_REASON_YOUME_ERROR(7): YouMe SDK error occurred
 * - CALL_ENDED_REASON_CALLER_CALLING_TIMEOUT(8): Caller calling timeout reached
 * - CALL_ENDED_REASON_RECEIVER_DENIED_PERMISSION(9): Receiver denied required permissions
 */
enum class CallEndedReason(val value: Int) {
    /**
     * Wire codes start at 1, not 0, and are not the same numbering as EndCallReason. Read into
     * GetCallStatusData.callEndedReason as a raw Int, so map by value rather than by ordinal.
     */
    CALL_ENDED_REASON_ERROR_UNKNOWN(1),
    CALL_ENDED_REASON_CALLER_CANCELED_CALL(2),
    CALL_ENDED_REASON_CALLER_EXITED_CHANNEL(3),
    CALL_ENDED_REASON_RECEIVER_DECLINED_CALL(4),
    CALL_ENDED_REASON_RECEIVER_EXITED_CHANNEL(5),
    /**
     * Value 6 here is receiver-on-another-call; in EndCallReason the same case is 3, so
     * translating between the two enums needs an explicit mapping.
     */
    CALL_ENDED_REASON_RECEIVER_ON_ANOTHER_CALL(6),
    CALL_ENDED_REASON_YOUME_ERROR(7),
    CALL_ENDED_REASON_CALLER_CALLING_TIMEOUT(8),
    CALL_ENDED_REASON_RECEIVER_DENIED_PERMISSION(9),
}
