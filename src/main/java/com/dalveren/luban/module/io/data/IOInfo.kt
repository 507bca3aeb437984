/*
 * Wraps an already serialized JSON string as a reportable event named "IO" and returns it
 * unchanged. It counts as HTTP data only when Gson can parse it.
 */
package com.dalveren.luban.module.io.data

import com.google.gson.Gson
import app.monitor2.ReportableEvent

data class IOInfo(
    private val portalInfo: String
) : ReportableEvent {
    override fun taskName(): String {
        return "IO"
    }

    override fun isHTTPData(): Boolean {
        return isJsonStrValid(portalInfo)
    }

    override suspend fun mapToJsonData(): String {
        return portalInfo
    }
    private fun isJsonStrValid(jsonInString: String): Boolean {
        return try {
            // The string is parsed into Any only to check its syntax, and the result is thrown
            // away; any exception, such as malformed JSON, makes the check return false.
            Gson().fromJson(jsonInString, Any::class.java)
            true
        } catch (ex: java.lang.Exception) {
            false
        }
    }
}
