/*
 * Turns a JavaCrashOomInfo into a protobuf Data message for reporting, placing numeric memory
 * figures in the metric values and crash descriptors in the dimensions, alongside the common info.
 */
package com.dalveren.luban.module.javacrash.data

import app.crash.JavaCrashOomInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass.Data
import com.dalveren.luban.common.model.common.DataOuterClass.Metric

data class JavaCrashOOMPb(val javaCrashOOM: JavaCrashOomInfo) : ReportableEvent {

    override fun isPbData(): Boolean = true
    override suspend fun mapToPbData(): Data? {
        return try {
            val commonInfo = CommonInfo().toPBCommonInfo()
            // Values hold, in order, heap ratio, VM ratio, fd count and thread count; dimensions
            // hold the OOM flag as text, thread name, exception class and message.
            val pbMetric = Metric.newBuilder()
                .setEventType(javaCrashOOM.eventType)
                .setValue0(javaCrashOOM.heapRatio.toDouble())
                .setValue1(javaCrashOOM.vmRatio.toDouble())
                .setValue2(javaCrashOOM.fdCount.toDouble())
                .setValue3(javaCrashOOM.threadCount.toDouble())
                .setDimension0(javaCrashOOM.isOOM.toString())
                .setDimension1(javaCrashOOM.threadName)
                .setDimension2(javaCrashOOM.exceptionName)
                .setDimension3(javaCrashOOM.exceptionMsg)
                .build()
            Data.newBuilder()
                .setMetric(pbMetric)
                .setCommon(commonInfo)
                .build()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Uses the same task name as JavaCrashInfo.
     */
    override fun taskName(): String = "JAVA_CRASH"

}
