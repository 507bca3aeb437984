package com.dalveren.toc.acc

object ErrorCode {
    const val SUCCESS = 0

    /**
     * SDK error codes
     */
    const val SDK_ERROR = 1000
    /**
     * Coarse categories; the detailed RW codes below share the 4000 range, so a 4xxx value is
     * always an RW failure.
     */
    const val RN_ERROR = 3000
    const val RW_ERROR = 4000
    const val SERVER_ERROR = 5000

    /**
     * More detailed RW error code.
     * The error code is defined by SDK.
     */
    const val RW_INVALID_STATE = 4001
    const val RW_INVALID_NONCE = 4002
    const val RW_INVALID_EXIT_STATE = 4003
    const val RW_FAILED = 4004
}
