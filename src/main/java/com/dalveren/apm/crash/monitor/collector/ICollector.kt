/*
 * Defines the contract every collector implements: a collect call that adds into a shared
 * CrashReportData, and an Order value that places the collector among others.
 */
package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import reporting.CrashInfo
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.data.CrashReportData
import java.io.IOException

interface ICollector {
    val order: Order

    @Throws(CollectorException::class, IOException::class)
    fun collect(
            context: Context,
            config: CoreConfiguration,
            info: CrashInfo,
            data: CrashReportData
    )

    enum class Order {
        FIRST,
        EARLY,
        NORMAL,
        LATE,
        LAST
    }
}
