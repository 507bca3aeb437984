package com.dalveren.inappcall.core.bff.dto

/**
 * Enum defining the call status.
 *
 * Detailed description:
 * - CALL_STATUS_INITIALIZED(0): Initial status
 * - CALL_STATUS_CALLING(1): Receiver is being called
 * - CALL_STATUS_ON_GOING(2): Both the caller and the receiver are in the call
 * - CALL_STATUS_ENDED(3): Call has ended
 */
enum class CallStatus(val value: Int) {
    /**
     * Values match ordinals 0 to 3. GetCallStatusData.callStatus arrives as a nullable Int, so a
     * null or unknown code matches no entry.
     */
    CALL_STATUS_INITIALIZED(0),
    CALL_STATUS_CALLING(1),
    CALL_STATUS_ON_GOING(2),
    CALL_STATUS_ENDED(3);
}
