package crashreport

import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import reportpayload.ReportPayload
import java.util.UUID

/** Turns a crash report into the payload that is uploaded. */
class ReportBuilder {
    fun build(data: CrashReportData): ReportPayload {
        val payload = ReportPayload()
        payload.type = data.get(ReportField.CRASH_TYPE) ?: "JAVA"
        payload.uuid = UUID.randomUUID().toString()
        payload.timestamp = TimeUtil.getServerTime()
        payload.fields = data.toMap()
        return payload
    }
}
