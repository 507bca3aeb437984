package fieldcollector

import android.content.Context
import android.os.Build
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import org.json.JSONObject
import reporting.CrashContext
import reporting.CrashInfo
import java.io.File

/** The device and OS (Build's fields) and the crashing process's id. */
class DeviceInfoCollector : BaseReportFieldCollector(ReportField.DEVICE_INFO) {
    override val fileName = "device_info.txt"

    override fun collectField(
        context: Context,
        field: ReportField,
        config: CoreConfiguration,
        info: CrashInfo,
        file: File?
    ): CrashReportData? {
        val device = JSONObject().apply {
            put("brand", Build.BRAND)
            put("manufacturer", Build.MANUFACTURER)
            put("model", Build.MODEL)
            put("abi", Build.SUPPORTED_ABIS.firstOrNull() ?: "")
            put("sdk", Build.VERSION.SDK_INT)
            put("release", Build.VERSION.RELEASE)
            put("fingerprint", Build.FINGERPRINT)
        }
        return CrashReportData().also {
            it.put(ReportField.DEVICE_INFO, device.toString())
            it.put(ReportField.PID, CrashContext.instance.pid.toString())
        }
    }
}
