/*
 * Assigns each end-call reason an integer code starting at 0; these codes differ from
 * CallEndedReason's, where 2 means caller canceled.
 */
package com.dalveren.inappcall.core.bff.dto

/**
 * End call reason.
 */
enum class EndCallReason(val value: Int) {
    END_CALL_REASON_ERROR_UNKNOWN(0),
    END_CALL_REASON_CALLER_CANCELED_CALL(1),
    END_CALL_REASON_RECEIVER_DECLINED_CALL(2),
    END_CALL_REASON_RECEIVER_ON_ANOTHER_CALL(3),
    END_CALL_REASON_YOUME_ERROR(4),
    END_CALL_REASON_CALLER_CALLING_TIMEOUT(5),
    END_CALL_REASON_RECEIVER_DENIED_PERMISSION(6),
}
