/*
 * Wraps a native crash payload string as a reportable monitor event whose JSON body is the payload
 * itself, returned unchanged. getData looks up an event id for the payload, stores it and returns
 * the same instance. isHTTPData decides HTTP eligibility by whether Gson can parse the payload.
 */
package com.dalveren.luban.module.nativecrash.data

import com.google.gson.Gson
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.common.model.MonitorEventType
import com.dalveren.luban.common.utils.portal.PortalConfig
import app.monitor2.EventInfo
import app.monitor2.ReportableEvent

class NativeCrashInfo(private val portalInfo: String) : EventInfo(MonitorEventType.NATIVE_CRASH), ReportableEvent {

    override fun getData(): EventInfo {
        // If no id is found, monitorEventId keeps its earlier value.
        PortalConfig.getEventId(portalInfo)?.let {
            monitorEventId = it
        }
        return this
    }

    private fun isJsonStrValid(jsonInString: String): Boolean {
        return try {
            // Only whether parsing throws matters; the parsed value is discarded.
            Gson().fromJson(jsonInString, Any::class.java)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getExtraConfig(): BaseExtraConfig? = null

    override fun isHTTPData() = isJsonStrValid(portalInfo)

    override suspend fun mapToJsonData(): String = portalInfo

    override fun taskName() = "NATIVE_CRASH"
}
