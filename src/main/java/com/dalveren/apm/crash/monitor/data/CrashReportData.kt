package com.dalveren.apm.crash.monitor.data

import com.dalveren.apm.crash.monitor.config.ReportField
import org.json.JSONObject

/**
 * The fields of one crash report, keyed by field name; serialized as one JSON object (the form
 * the collectors write to the report directory and CrashFileReader reads back).
 */
class CrashReportData {
    private val fields = LinkedHashMap<String, String>()

    fun put(field: ReportField, value: String) {
        fields[field.name] = value
    }

    fun put(key: String, value: String) {
        fields[key] = value
    }

    fun get(field: ReportField): String? = fields[field.name]

    fun find(field: ReportField): String? = fields[field.name]

    fun has(field: ReportField): Boolean = fields.containsKey(field.name)

    fun add(other: CrashReportData?) {
        merge(other)
    }

    /** Fields of other overwrite fields of the same name here. */
    fun merge(other: CrashReportData?) {
        other ?: return
        fields.putAll(other.fields)
    }

    fun toMap(): Map<String, String> = fields

    fun serialize(): String = JSONObject(fields as Map<*, *>).toString()
}
