package fieldcollector

import android.content.Context
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import g10.LogcatUtil
import reporting.CrashInfo
import java.io.File
import java.io.StringWriter

/** The process's last logcat lines. */
class LogcatCollector : BaseReportFieldCollector(ReportField.LOGCAT) {
    override val fileName = "logcat.txt"

    override fun collectField(
        context: Context,
        field: ReportField,
        config: CoreConfiguration,
        info: CrashInfo,
        file: File?
    ): CrashReportData? {
        val writer = StringWriter()
        LogcatUtil.collector.writeLogcat(writer)
        return CrashReportData().also {
            it.put(ReportField.LOGCAT, writer.toString())
        }
    }
}
