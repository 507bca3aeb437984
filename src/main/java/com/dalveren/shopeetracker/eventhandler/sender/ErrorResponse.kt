/*
 * Backend error payload with a never-null description and flags for codes 1004 and 1003.
 */
package com.dalveren.shopeetracker.eventhandler.sender

/**
 * 描述：后端上报接口返回的错误数据
 */
data class ErrorResponse(val message: String?, val code: Int?) {
    val description: String
        get() = message ?: ""

    val isZstdDicError: Boolean
        get() = code == 1004

    val isZstdError: Boolean
        get() = code == 1003
}
