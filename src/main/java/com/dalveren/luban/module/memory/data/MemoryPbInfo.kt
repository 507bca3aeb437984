/*
 * Wraps a MemoryInfo as a reportable event and converts it into a protobuf Data message tagged
 * with the Android memory point ID. Numeric fields go into the metric's numbered value slots as
 * doubles, and text fields go into the dimension slots. The setter order therefore fixes what each
 * slot means to the receiving side. Any exception during building yields null.
 */
package com.dalveren.luban.module.memory.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass

data class MemoryPbInfo(val memoryInfo: MemoryInfo) : ReportableEvent {
    /**
     * Declared suspend, so callers need a coroutine, although the body itself never suspends.
     */
    override suspend fun mapToPbData(): DataOuterClass.Data? = try {
        val commonInfo = CommonInfo()
            .setPointId(CommonInfo.PointId.AndroidMemory)
            .toPBCommonInfo()
        DataOuterClass.Data.newBuilder().setMetric(
            DataOuterClass.Metric.newBuilder()
                .setEventType(memoryInfo.eventType)
                .setValue0(memoryInfo.sessionDuration.toDouble())
                .setValue1(memoryInfo.pageBaseMemory.toDouble())
                .setValue2(memoryInfo.appStatus.toDouble())
                .setValue3(memoryInfo.deviceUsedMemory.toDouble())
                .setValue4(memoryInfo.deviceAvailableMemory.toDouble())
                .setValue5(memoryInfo.pagePeekMemory.toDouble())
                .setValue6(memoryInfo.pageEndMemory.toDouble())
                // page stats metrics
                .setValue7(memoryInfo.pagePeakUsedMemory.toDouble())
                .setValue8(memoryInfo.pageUsedMemory.toDouble())
                .setValue9(memoryInfo.pageStayTime.toDouble())
                // trigger source
                .setValue10(memoryInfo.triggerType.toDouble())
                // warning level
                .setValue11(memoryInfo.warningLevel.toDouble())
                // peek memory details (PSS breakdown and Dalvik used)
                .setValue12(memoryInfo.peekNatviePss.toDouble())
                .setValue13(memoryInfo.peekDalvikPss.toDouble())
                .setValue14(memoryInfo.peekDalvikHeapUsed.toDouble())
                .setValue15(memoryInfo.baseNatviePss.toDouble())
                .setValue16(memoryInfo.baseDalvikPss.toDouble())
                .setValue17(memoryInfo.baseDalvikHeapUsed.toDouble())
                .setValue18(memoryInfo.endNatviePss.toDouble())
                .setValue19(memoryInfo.endDalvikPss.toDouble())
                .setValue20(memoryInfo.endDalvikHeapUsed.toDouble())
                .setValue21(memoryInfo.maxJvmMemory.toDouble())
                .setValue22(memoryInfo.vmSize.toDouble())
                .setValue23(memoryInfo.vmPeek.toDouble())
                .setValue24(memoryInfo.is32Bit.toDouble())
                .setValue25(memoryInfo.vmRss.toDouble())
                .setValue26(memoryInfo.fdCount.toDouble())
                .setValue27(memoryInfo.fdLimit.toDouble())
                .setValue28(memoryInfo.threadCount.toDouble())
                .setValue29(memoryInfo.threadLimit.toDouble())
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
        // Any failure, including in the JSON or extra fields, returns null instead of throwing to
        // the caller.
        null
    }

    /**
     * Matches the "MEMORY" name given to the TaskProperty in MemoryTaskFactory.
     */
    override fun taskName(): String {
        return "MEMORY"
    }

    /**
     * Returns the wrapped MemoryInfo instance itself.
     */
    override fun getData(): EventInfo {
        return memoryInfo
    }

    /**
     * Always true, since this event's content is produced by mapToPbData.
     */
    override fun isPbData(): Boolean {
        return true
    }
}
