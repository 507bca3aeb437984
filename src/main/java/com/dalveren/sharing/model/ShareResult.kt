/*
 * Pairs a numeric code with a message, and the companion factories fix the codes: 0 success, 1
 * invalid data, 2 share unavailable, 3 unsupported app, -1 unknown error.
 */
package com.dalveren.sharing.model

import androidx.annotation.Keep

@Keep
data class ShareResult(val errorCode: Int, val errorMessage: String? = null)
{
    companion object
    {
        /** 成功 */
        fun success(): ShareResult
        {
            return ShareResult(0, "Success.")
        }


        /** 数据非法 */
        fun invalidData(message: String? = null): ShareResult
        {
            // A null message falls back to the default text, so these factories never produce a
            // null errorMessage.
            return ShareResult(1, message ?: "Invalid sharing data.")
        }


        /** 分享无效 */
        fun shareUnavailable(message: String? = null): ShareResult
        {
            return ShareResult(2, message ?: "Share is not available.")
        }


        /** 未知错误 */
        fun unknownError(message: String? = null): ShareResult
        {
            return ShareResult(-1, message ?: "Unknown error.")
        }


        /** 不支持该类型的 App */
        fun unsupportedApp(): ShareResult
        {
            return ShareResult(3, "Unsupported app.")
        }
    }
}
