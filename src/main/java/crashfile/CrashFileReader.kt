package crashfile

import com.dalveren.apm.crash.monitor.data.CrashReportData
import org.json.JSONObject
import java.io.File

/** Reads a collector's file (one JSON object of fields, as CrashReportData.serialize writes it). */
class CrashFileReader {
    fun read(file: File): CrashReportData {
        val data = CrashReportData()
        val json = JSONObject(file.readText())
        for (key in json.keys()) {
            data.put(key, json.optString(key))
        }
        return data
    }
}
