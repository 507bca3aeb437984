package threaddump

import crash.ThreadStackItem
import org.json.JSONObject

/** The item as a JSON object of the thread dump (unset fields left out). */
fun ThreadStackItem.toJSONObject(): JSONObject = JSONObject().apply {
    put("threadName", threadName)
    put("threadStatus", threadStatus)
    put("stackTrace", stackTraceString)
    put("deadLockedThreadName", deadLockedThreadName)
}
