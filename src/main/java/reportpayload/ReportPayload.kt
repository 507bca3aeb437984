package reportpayload

import reportcallback.ReportCallback
import taskinfo.TaskInfo

/**
 * A crash upload: its type (JAVA, NATIVE, ANR, or NONE to have the cached reports sent), an id,
 * the time and the report's fields; callback hears how the upload went.
 */
class ReportPayload : TaskInfo("crash") {
    var type: String? = null
    var uuid: String? = null
    var timestamp: Long = 0L
    var fields: Map<String, String> = emptyMap()
    var callback: ReportCallback? = null
}
