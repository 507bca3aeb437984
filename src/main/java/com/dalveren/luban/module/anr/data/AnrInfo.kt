/*
 * Wraps an ANR report that is already serialized as a portal JSON string as a reportable monitor
 * event. The string is sent unchanged and counts as HTTP data only when Gson can parse it.
 */
package com.dalveren.luban.module.anr.data

import com.google.gson.Gson
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.common.model.MonitorEventType
import com.dalveren.luban.common.utils.portal.PortalConfig
import app.monitor2.EventInfo
import app.monitor2.ReportableEvent

class AnrInfo(private val portalInfo: String) : EventInfo(MonitorEventType.ANR), ReportableEvent {

    override fun taskName(): String = "ANR"

    override fun isHTTPData(): Boolean = isJsonStrValid(portalInfo)

    override suspend fun mapToJsonData(): String = portalInfo

    /**
     * Copies the event id found in the portal JSON onto monitorEventId; when PortalConfig finds
     * none, the existing id is kept.
     */
    override fun getData(): EventInfo = apply {
        PortalConfig.getEventId(portalInfo)?.let {
            monitorEventId = it
        }
    }

    private fun isJsonStrValid(jsonInString: String) = try {
        Gson().fromJson(jsonInString, Any::class.java)
        true
    } catch (e: java.lang.Exception) {
        false
    }

    override fun getExtraConfig(): BaseExtraConfig? = null
}
