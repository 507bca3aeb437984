/*
 * Turns a Launch2Info into a protobuf Data message for reporting. mapToPbData takes the common
 * info for the Launch2 point, then puts every numeric field into value slots as doubles and every
 * string or JSON-encoded field into dimension slots. Any throwable during building gives null
 * instead of an exception. taskName and getData expose a fixed task label and the wrapped info.
 */
package com.dalveren.luban.module.launch2.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass

data class Launch2PbInfo(
    val info: Launch2Info
) : ReportableEvent {
    override fun isPbData(): Boolean = true

    override suspend fun mapToPbData(): DataOuterClass.Data? {
        return try {
            val commonInfo = CommonInfo()
                .setPointId(CommonInfo.PointId.Launch2)
                .toPBCommonInfo()

            // Value and dimension slot numbers are the field mapping, so moving a field changes
            // what consumers read. The sentinels -1 and -2 from create pass through unchanged in
            // value4.
            val metricInfo = DataOuterClass.Metric.newBuilder()
                .setEventType(info.eventType)
                .setValue0(info.launchType.toDouble())
                .setValue1(info.reportSource.toDouble())
                .setValue2(info.appLaunchStartTimestamp.toDouble())
                .setValue3(info.appLaunchEndTimestamp.toDouble())
                .setValue4(info.appLaunchTimeDuration.toDouble())
                .setValue5(info.reportTimestamp.toDouble())
                .setValue6(info.activityUserInteractTimestamp.toDouble())
                .setValue7(info.processStartTimestamp.toDouble())
                .setDimension0(info.firstPageId)
                .setDimension1(info.eventId)
                .setDimension2(info.extraInfo1)
                .setDimension3(info.extraInfo2)
                .setDimension4(GsonHelper2.toJson(info.stack))
                .setValue8(info.firstFrameTimestamp.toDouble())
                .setValue9(info.appAttachStartTimestamp.toDouble())
                .setValue10(info.appAttachEndTimestamp.toDouble())
                .setValue11(info.appCreateStartTimestamp.toDouble())
                .setValue12(info.appCreateEndTimestamp.toDouble())
                .setValue13(info.activityOnCreateTimestamp.toDouble())
                .setValue14(info.activityOnCreateEndTimestamp.toDouble())
                .setValue15(info.activityOnStartTimestamp.toDouble())
                .setValue16(info.activityOnStartEndTimestamp.toDouble())
                .setValue17(info.activityOnResumeTimestamp.toDouble())
                .setValue18(info.activityOnResumeEndTimestamp.toDouble())
                .setValue19(info.appNewTimestamp.toDouble())
                .setDimension5(GsonHelper2.toJson(info.activityInfo.values))
                .setDimension6(GsonHelper2.toJson(info.debugInfo))
                .setDimension7(GsonHelper2.toJson(info.appProcessInfo))
                .setDimension8(info.endpoint)
                .setDimension9(info.businessId)
                .setExtra(info.getExtraInfoWithSample())
                .build()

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

    override fun getData(): EventInfo {
        return info
    }
}
