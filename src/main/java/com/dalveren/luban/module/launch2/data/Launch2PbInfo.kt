package com.dalveren.luban.module.launch2.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass

data class Launch2PbInfo(
    val info: Launch2Info
) : ReportableEvent {
    /**
     * This event is always sent as protobuf through mapToPbData.
     */
    override fun isPbData(): Boolean = true

    /**
     * Any failure while building, including JSON conversion, returns null rather than throwing.
     */
    override suspend fun mapToPbData(): DataOuterClass.Data? {
        return try {
            val commonInfo = CommonInfo()
                .setPointId(CommonInfo.PointId.Launch2)
                .toPBCommonInfo()

            // The value and dimension slots are positional; moving a field to another slot changes
            // what it means on the receiving side.
            val metricInfo = DataOuterClass.Metric.newBuilder()
                .setEventType(info.eventType)
                .setValue0(info.launchType)
                .setValue1(info.reportSource)
                .setValue2(info.appLaunchStartTimestamp)
                .setValue3(info.appLaunchEndTimestamp)
                .setValue4(info.appLaunchTimeDuration)
                .setValue5(info.reportTimestamp)
                .setValue6(info.activityUserInteractTimestamp)
                .setValue7(info.processStartTimestamp)
                .setDimension0(info.firstPageId)
                .setDimension1(info.eventId)
                .setDimension2(info.extraInfo1)
                .setDimension3(info.extraInfo2)
                .setDimension4(GsonHelper2.toJson(info.stack))
                .setValue8(info.firstFrameTimestamp)
                .setValue9(info.appAttachStartTimestamp)
                .setValue10(info.appAttachEndTimestamp)
                .setValue11(info.appCreateStartTimestamp)
                .setValue12(info.appCreateEndTimestamp)
                .setValue13(info.activityOnCreateTimestamp)
                .setValue14(info.activityOnCreateEndTimestamp)
                .setValue15(info.activityOnStartTimestamp)
                .setValue16(info.activityOnStartEndTimestamp)
                .setValue17(info.activityOnResumeTimestamp)
                .setValue18(info.activityOnResumeEndTimestamp)
                .setValue19(info.appNewTimestamp)
                .setDimension5(GsonHelper2.toJson(info.activityInfo.values))
                .setDimension6(GsonHelper2.toJson(info.debugInfo))
                .setDimension7(GsonHelper2.toJson(info.appProcessInfo))
                .setDimension8(info.endpoint)
                .setDimension9(info.businessId)
                .setExtra(info.extraInfoWithSample)
                .build()

            // Common info carries the Launch2 point id so the metric can be told apart from other
            // point types.
            DataOuterClass.Data.newBuilder()
                .setMetric(metricInfo)
                .setCommon(commonInfo)
                .build()
        } catch (e: Throwable) {
            null
        }
    }

    override fun taskName(): String {
        return "LAUNCH2"
    }

    /**
     * Returns the wrapped Launch2Info, so the raw event and the protobuf form share the same data.
     */
    override fun getData(): EventInfo {
        return info
    }
}
