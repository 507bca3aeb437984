/*
 * Wraps a serialized portal-info JSON string as a reportable non-fatal event and sends that string
 * unchanged as its payload.
 */
package com.dalveren.luban.module.nonfatal.data

import com.google.gson.Gson
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.common.DataOuterClass
import com.dalveren.luban.common.model.portal.PortalInfo
import app.monitor2.ReportableEvent

class NonFatalInfo(private val portalInfo: String) : ReportableEvent {

    fun isCriticalNonFatal(): Boolean {
        val portalInfo = GsonHelper2.fromJson(portalInfo, PortalInfo::class.java)
        // Only the first event is checked, and a null parse result or missing events list leaves
        // eventType null, so the comparison returns false.
        val eventType = portalInfo?.events?.get(0)?.eventType
        return PortalEventType.NON_FATAL_CRITICAL.eventTypeName == eventType
    }

    private fun isJsonStrValid(jsonInString: String?): Boolean {
        return try {
            // Parsing into Any accepts any JSON shape, and only a thrown exception marks the
            // string invalid.
            Gson().fromJson(jsonInString, Any::class.java)
            true
        } catch (ex: java.lang.Exception) {
            false
        }
    }

    override fun isHTTPData(): Boolean {
        return isJsonStrValid(portalInfo)
    }

    override fun taskName(): String {
        return "NON_FATAL"
    }

    override suspend fun mapToJsonData(): String {
        // The stored string is returned as is, with no re-serialization.
        return portalInfo
    }
}
