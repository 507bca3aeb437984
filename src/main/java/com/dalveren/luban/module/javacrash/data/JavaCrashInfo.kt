/*
 * Wraps a Java crash payload held as a JSON string so it can be reported as a monitor event.
 * mapToJsonData sends the string unchanged, isHTTPData accepts it only if Gson can parse it,
 * getData takes the event id from it, and isJavaCrash checks the type of its first event header.
 */
package com.dalveren.luban.module.javacrash.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.google.gson.Gson
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.MonitorEventType
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.utils.portal.PortalConfig

class JavaCrashInfo(private val portalInfo: String) :
    EventInfo(MonitorEventType.JAVA_CRASH), ReportableEvent {
    override fun getData(): EventInfo {
        // If no event id is found, monitorEventId keeps its earlier value.
        PortalConfig.getEventId(portalInfo)?.let { monitorEventId = it }

        return this
    }

    fun isJavaCrash(): Boolean {
        // A failed parse or missing events list leads to a false result.
        val portalInfoJson = GsonHelper2.fromJson(portalInfo, PortalInfo::class.java)
        val headerList = portalInfoJson?.events
        // Only the first header is examined; an empty header list gives false.
        val header = headerList?.firstOrNull()

        val eventTypeName = header?.eventType
        return PortalEventType.JAVA_CRASH.eventTypeName == eventTypeName
    }

    /**
     * The parsed value is discarded; only whether Gson throws matters, and any exception gives
     * false.
     */
    private fun isJsonStrValid(jsonInString: String): Boolean {
        try {
            val gson = Gson()
            gson.fromJson(jsonInString, Any::class.java)
            return true
        } catch (ex: Exception) {
        }
        return false
    }


    override fun getExtraConfig(): BaseExtraConfig? {
        return null
    }

    override fun isHTTPData(): Boolean {
        return isJsonStrValid(portalInfo)
    }

    override suspend fun mapToJsonData(): String? {
        return portalInfo
    }

    override fun taskName(): String {
        return "JAVA_CRASH"
    }

}
