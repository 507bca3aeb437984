/*
 * Wraps an LcpInfo as a reportable event and turns it into a protobuf Data message, holding a
 * Metric filled from the event's fields and common info tagged with the AndroidLcp point id. The
 * wrapper also reports itself as protobuf data, returns the wrapped event from getData and names
 * its task LCP.
 */
package com.dalveren.luban.module.lcp.data

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass
import app.monitor2.EventInfo
import app.monitor2.ReportableEvent

data class LcpPbInfo(val lcpInfo: LcpInfo) : ReportableEvent {
    override suspend fun mapToPbData(): DataOuterClass.Data? {
        // Any throw while building, from the extra info, the builders or build, makes this return
        // null rather than propagate.
        return try {
            val commonInfo = CommonInfo()
                .setPointId(CommonInfo.PointId.AndroidLcp).toPBCommonInfo()

            // Booleans go out as numbers: a first-reported, non-layout event sends 1.0 in value14
            // and 0.0 in value4.
            val builder = DataOuterClass.Metric.newBuilder()
                .setEventType(lcpInfo.eventType)
                .setValue2(lcpInfo.lcpUserTime)
                .setDimension0(lcpInfo.fromPage)
                .setDimension1(lcpInfo.toPage)
                .setDimension3(lcpInfo.lcpSequenceInfo)
                // 截图信息
                .setDimension4(lcpInfo.screenshotImageString)
                //Lcp上报时Bundle版本
                .setDimension6(lcpInfo.dreBundleVersion)
                .setDimension7(lcpInfo.eventId)
                .setValue12(lcpInfo.reportSource)
                .setValue14(if (lcpInfo.firstReported) 1.0 else 0.0)
                .setValue4(if (lcpInfo.isLayout) 1.0 else 0.0)
            val extraInfoWithSample = lcpInfo.getExtraInfoWithSample()
            LLog.logVerbose("LCP", "lcp extraInfo: $extraInfoWithSample")
            val metric = builder
                .setExtra(extraInfoWithSample)
                .build()
            DataOuterClass.Data.newBuilder()
                .setMetric(metric)
                .setCommon(commonInfo).build()
        } catch (t: Throwable) {
            null
        }
    }

    override fun isPbData(): Boolean {
        return true
    }

    override fun getData(): EventInfo {
        return lcpInfo
    }

    override fun taskName(): String {
        return "LCP"
    }
}
