package app.monitor

import com.dalveren.monitor.network.model.PerformanceData
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.google.gson.JsonObject

/**
 * Wraps a performance record in the APM event body: its type, the time, the session and the
 * record itself.
 */
class PerformanceReporter private constructor() {

    companion object {
        val instance = PerformanceReporter()
    }

    fun buildEventJson(data: PerformanceData): String {
        val event = JsonObject()
        event.addProperty("type", data.getType())
        event.addProperty("timestamp", System.currentTimeMillis())
        event.addProperty("session_id", SessionManager.getSessionId())
        event.add("data", GsonUtils.gson.toJsonTree(data))
        return event.toString()
    }
}
