package com.dalveren.web.sdk.bridge.protocol.databridge

import com.google.gson.JsonObject

sealed class DataBridgeResult {

    companion object {
        /**
         * 405 and 404 tell a missing value apart from a missing key, so callers can branch on
         * errCode without inspecting the exception.
         */
        const val DATA_NOT_FOUND_ERROR_CODE = 405
        const val KEY_NOT_FOUND_ERROR_CODE = 404
    }

    /**
     * Represents a successful call. This object contains the value which represents the output.
     */
    data class Success(
            val result: JsonObject
    ) : DataBridgeResult()

    /**
     * Represents an error call. This object contains the error code and the native exception.
     */
    data class Failure(
            val errCode: Int,
            val exception: Exception
    ) : DataBridgeResult()
}
