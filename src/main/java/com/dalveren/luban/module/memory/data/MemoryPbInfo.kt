package com.dalveren.luban.module.memory.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass

data class MemoryPbInfo(val memoryInfo: MemoryInfo) : ReportableEvent {
    /**
     * Any failure while building yields null rather than throwing out of the reporter.
     */
    override suspend fun mapToPbData(): DataOuterClass.Data? = try {
        val commonInfo = CommonInfo()
            .setPointId(CommonInfo.PointId.AndroidMemory)
            .toPBCommonInfo()
        // The value and dimension slots are positional; moving a field to another index changes
        // what the receiver reads for it.
        DataOuterClass.Data.newBuilder().setMetric(
            DataOuterClass.Metric.newBuilder()
                .setEventType(memoryInfo.eventType)
                .setValue0(memoryInfo.sessionDuration)
                .setValue1(memoryInfo.pageBaseMemory)
                .setValue2(memoryInfo.appStatus)
                .setValue3(memoryInfo.deviceUsedMemory)
                .setValue4(memoryInfo.deviceAvailableMemory)
                .setValue5(memoryInfo.pagePeekMemory)
                .setValue6(memoryInfo.pageEndMemory)
                // page stats metrics
                .setValue7(memoryInfo.pagePeakUsedMemory)
                .setValue8(memoryInfo.pageUsedMemory)
                .setValue9(memoryInfo.pageStayTime)
                // trigger source
                .setValue10(memoryInfo.triggerType)
                // warning level
                .setValue11(memoryInfo.warningLevel)
                // peek memory details (PSS breakdown and Dalvik used)
                .setValue12(memoryInfo.peekNatviePss)
                .setValue13(memoryInfo.peekDalvikPss)
                .setValue14(memoryInfo.peekDalvikHeapUsed)
                .setValue15(memoryInfo.baseNatviePss)
                .setValue16(memoryInfo.baseDalvikPss)
                .setValue17(memoryInfo.baseDalvikHeapUsed)
                .setValue18(memoryInfo.endNatviePss)
                .setValue19(memoryInfo.endDalvikPss)
                .setValue20(memoryInfo.endDalvikHeapUsed)
                .setValue21(memoryInfo.maxJvmMemory)
                .setValue22(memoryInfo.vmSize)
                .setValue23(memoryInfo.vmPeek)
                .setValue24(memoryInfo.is32Bit)
                .setValue25(memoryInfo.vmRss)
                .setValue26(memoryInfo.fdCount)
                .setValue27(memoryInfo.fdLimit)
                .setValue28(memoryInfo.threadCount)
                .setValue29(memoryInfo.threadLimit)
                // page info
                .setDimension0(memoryInfo.peekPageId)
                // PSS breakdown details (JSON string)
                .setDimension1(memoryInfo.summaryInfo)
                // GC information (JSON string)
                .setDimension2(memoryInfo.gcInfo)
                .setDimension3(memoryInfo.threadNames)
                .setExtra(memoryInfo.getExtraInfoWithSample())
                .build()
        ).setCommon(commonInfo).build()
    } catch (e: Throwable) {
        null
    }

    /**
     * Must match the task name used in MemoryTaskFactory's property.
     */
    override fun taskName(): String {
        return "MEMORY"
    }

    override fun getData(): EventInfo {
        return memoryInfo
    }

    override fun isPbData(): Boolean {
        return true
    }
}
