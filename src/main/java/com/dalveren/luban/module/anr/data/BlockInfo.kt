/*
 * Wraps a ready portal JSON string as a BLOCK event: the string is sent unchanged and is flagged
 * as HTTP data only when Gson parses it.
 */
package com.dalveren.luban.module.anr.data

import com.google.gson.Gson
import app.monitor2.ReportableEvent

class BlockInfo(private val portalInfo: String) : ReportableEvent {

    override fun taskName(): String = "BLOCK"

    override fun isHTTPData(): Boolean = isJsonStrValid(portalInfo)

    override suspend fun mapToJsonData(): String = portalInfo

    private fun isJsonStrValid(jsonInString: String) = try {
        Gson().fromJson(jsonInString, Any::class.java)
        true
    } catch (e: Exception) {
        false
    }
}
