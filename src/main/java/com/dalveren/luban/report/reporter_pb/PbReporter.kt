/*
 * Filters and uploads protobuf event data to ALog. report checks the toggle, then a sample rate
 * read on the scale chosen by PbReportType, and hands the upload to the IO dispatcher so the
 * caller does not wait. reportImmediately uses only the percent sampler and runs the upload inside
 * runBlocking on the calling thread, and can try a synchronous send before the async one.
 * Exceptions thrown before or during the hand-off are swallowed by the outer catch.
 */
package com.dalveren.luban.report.reporter_pb

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.common.DataOuterClass
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import service.holder.ALog
import app.monitor2.ReportableEvent
import sampling.TaskSampler

object PbReporter {

    fun report(info: ReportableEvent?, toggle: Boolean, sample: Int = 100,
               type: PbReportType = PbReportType.HUNDRED_PERCENT_SYSTEM) {
        try {
            // With null info the tag becomes "PbReporter"; a null info still passes the toggle and
            // sampling gates and is only rejected when the upload step checks isPbData.
            val taskName = info?.taskName() ?: "PbReporter"
            if (!toggle) {
                LLog.instance.logVerbose(taskName, "drop $taskName info, toggle is off")
                return
            }
            when (type) {
                PbReportType.HUNDRED_PERCENT_SYSTEM -> {
                    if (!TaskSampler.hitSample(sample)) {
                        LLog.instance.logVerbose(taskName, "drop $taskName info, sample rate $sample")
                        return
                    }
                }
                PbReportType.THOUSAND_PERCENT_SYSTEM -> {
                    if (!TaskSampler.hitThousandSample(sample)) {
                        LLog.instance.logVerbose(taskName, "drop $taskName info, thousand sample rate $sample")
                        return
                    }
                }
            }
            SafeGlobalScope.launch(ThreadDispatchers.ioDispatcher) {
                if (info == null || !info.isPbData()) {
                    LLog.instance.logError(taskName, "can't report $taskName, it is not a pb info")
                    return@launch
                }
                // onPreReport runs before getPbData and logJson, so whatever it changes is visible
                // to both.
                info.onPreReport()
                val pbData: DataOuterClass.Data? = info.getPbData()
                LLog.instance.logJson(taskName, info, "upload $taskName: sampleRate->$sample")
                // A null pbData sends nothing, even though the upload was already logged above.
                pbData?.apply {
                    val bytes = toByteArray()
                    ALog.instance.send(bytes)
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun reportImmediately(info: ReportableEvent?, toggle: Boolean, sample: Int = 100, syncReport: Boolean = false) {
        try {
            val taskName = info?.taskName() ?: "PbReporter"
            if (!toggle) {
                LLog.instance.logVerbose(taskName, "drop $taskName info, toggle is off")
                return
            }

            if (!TaskSampler.hitSample(sample)) {
                LLog.instance.logVerbose(taskName, "drop $taskName info, sample rate $sample")
                return
            }
            // runBlocking keeps the caller waiting until the checks, the logging and uploadPbData
            // have finished.
            runBlocking {
                if (info == null || !info.isPbData()) {
                    LLog.instance.logError(taskName, "can't report $taskName, it is not a pb info")
                    return@runBlocking
                }
                info.onPreReport()
                val pbData: DataOuterClass.Data? = info.getPbData()
                LLog.instance.logJson(taskName, info, "upload(immediate) $taskName: sampleRate->$sample")
                pbData?.apply {
                    uploadPbData(toByteArray(), syncReport)
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * With syncReport, trySend is attempted first; a false result or a thrown error leaves
     * needToFallBack true and the data goes through send. Without syncReport the data goes
     * straight to send.
     */
    private fun uploadPbData(data: ByteArray, syncReport: Boolean) {
        var needToFallBack = true
        if (syncReport) {
            LLog.instance.logVerbose("PbReporter", "tracker try sync log")
            // 发送 pb 日志
            try {
                needToFallBack = !ALog.instance.trySend(data)
            } catch (e: Throwable) {
                // 触发 fall back
                needToFallBack = true
                LLog.instance.logWarn("PbReporter", "sync log failed!")
            }
        }

        if (needToFallBack) {
            LLog.instance.logVerbose("PbReporter", "tracker fall back to async log")
            ALog.instance.send(data)
        }
    }

}
