package com.dalveren.apm.crash.monitor.data

import android.content.Context
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.crash.monitor.collector.ICollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import reporting.CrashInfo

/**
 * Builds a crash's report by running the configured collectors in their order; a failing
 * collector is logged and the others still run.
 */
class CrashReportDataFactory(private val context: Context, private val config: CoreConfiguration) {
    private var collectors: List<ICollector> = emptyList()

    /** Sorts the configured collectors by order (FIRST before LAST). */
    fun prepare() {
        collectors = config.collectors.sortedBy { it.order.ordinal }
    }

    fun create(crashInfo: CrashInfo): CrashReportData {
        val data = CrashReportData()
        for ((key, value) in crashInfo.customData) {
            data.put(key, value)
        }
        for (collector in collectors) {
            try {
                collector.collect(context, config, crashInfo, data)
            } catch (e: Exception) {
                ApmLog.w("CrashReportDataFactory", "${collector.javaClass.simpleName} failed", e)
            }
        }
        return data
    }
}
