package fieldcollector

import android.content.Context
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.crash.monitor.util.Stacks
import org.json.JSONObject
import reporting.CrashInfo
import java.io.File

/**
 * Memory and descriptors at the crash: the Java heap, the open and allowed descriptors; an out of
 * memory crash is marked IS_OOM, so its heap dump goes with the report.
 */
class ResourceCollector : BaseReportFieldCollector(ReportField.RESOURCE) {
    override val fileName = "resource.txt"

    override fun collectField(
        context: Context,
        field: ReportField,
        config: CoreConfiguration,
        info: CrashInfo,
        file: File?
    ): CrashReportData? {
        val runtime = Runtime.getRuntime()
        val resource = JSONObject().apply {
            put("javaMax", runtime.maxMemory())
            put("javaTotal", runtime.totalMemory())
            put("javaFree", runtime.freeMemory())
            put("fdCount", File("/proc/self/fd").list()?.size ?: -1)
            put("fdMax", EnvBridge.getMaxFdCount())
        }
        return CrashReportData().also {
            it.put(ReportField.RESOURCE, resource.toString())
            val throwable = info.throwable
            if (throwable != null && Stacks.isJavaOutOfMemoryError(throwable)) {
                it.put(ReportField.IS_OOM, "true")
            }
        }
    }
}
