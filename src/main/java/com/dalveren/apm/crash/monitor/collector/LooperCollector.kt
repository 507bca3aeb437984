/*
 * For ANR crashes with the "crash" monitor enabled, takes a sample of the main looper from
 * LooperMonitor and formats it under the LOOPER field. The base class then also writes the result
 * to looper.txt.
 */
package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import android.os.Looper
import reporting.CrashInfo
import a30.LooperSample
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.looper.LooperMonitor
import formatter.ReportFormatter
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.dalveren.luban.threads.CoroutineDispatchers
import apmconfig.ApmConfig
import java.io.File

class LooperCollector : BaseReportFieldCollector(ReportField.LOOPER) {
    override val fileName = "looper.txt"

    @Throws(InterruptedException::class)
    override fun collectField(
        context: Context,
        field: ReportField,
        config: CoreConfiguration,
        info: CrashInfo,
        file: File?
    ): CrashReportData? {
        var result: LooperSample? = null
        // runBlocking holds the calling thread until the async fetch on the io dispatcher
        // completes, so result is assigned before it is read below.
        runBlocking(CoroutineDispatchers.io) {
            val job = async {
                result = LooperMonitor.fetchSample(
                    Looper.getMainLooper(),
                    true,
                    false, 0L, null, false
                )
            }
            job.await()
        }
        // A null sample yields null, so this collector adds nothing and leaves looper.txt empty.
        return result?.let { looper ->
            CrashReportData().also { data ->
                data.put(ReportField.LOOPER, ReportFormatter.format(looper))
            }
        }
    }

    override fun shouldCollect(
        context: Context,
        config: CoreConfiguration,
        field: ReportField,
        info: CrashInfo
    ): Boolean {
        // Unlike the extra-file collector, this one runs only for ANR crashes.
        return super.shouldCollect(context, config, field, info) &&
                info.crashType() == "ANR" &&
                ApmConfig.isMonitorEnabled("crash")
    }
}
