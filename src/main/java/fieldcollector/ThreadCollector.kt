package fieldcollector

import android.content.Context
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.crash.monitor.util.Stacks
import reporting.CrashInfo
import java.io.File

/** The stacks of the process's threads (with dead-locked ones marked), as a JSON array. */
class ThreadCollector : BaseReportFieldCollector(ReportField.THREAD) {
    override val fileName = "thread.txt"

    override fun collectField(
        context: Context,
        field: ReportField,
        config: CoreConfiguration,
        info: CrashInfo,
        file: File?
    ): CrashReportData? {
        return CrashReportData().also {
            it.put(ReportField.THREAD, Stacks.buildThreadDumpJson().toString())
        }
    }
}
