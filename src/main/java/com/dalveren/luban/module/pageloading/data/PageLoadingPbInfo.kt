/*
 * Turns a PageLoadingInfo into a protobuf Data record for reporting. mapToPbData copies the
 * event's numbers into the Metric's value slots as doubles and its strings into dimension slots.
 * It then adds extra info and common info, and returns null if any step throws. getData hands back
 * the wrapped event itself.
 */
package com.dalveren.luban.module.pageloading.data

import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass
import app.monitor2.EventInfo
import app.monitor2.ReportableEvent

data class PageLoadingPbInfo(
    val pageloadingInfo: PageLoadingInfo
) : ReportableEvent {
    override suspend fun mapToPbData(): DataOuterClass.Data? {
        try {
            // Slot numbers are fixed by position: timings go to value0-6, detection results to
            // value13 and value15-17, page and detection strings to dimension0-4, and uiStack to
            // dimension29.
            val metric = DataOuterClass.Metric.newBuilder()
                .setEventType(pageloadingInfo.eventType)
                .setValue0(pageloadingInfo.techLoadTime.toDouble())
                .setValue1(pageloadingInfo.bizTechLoadTime.toDouble())
                .setValue2(pageloadingInfo.bizBizLoadTime.toDouble())
                .setValue3(pageloadingInfo.techStartTime.toDouble())
                .setValue4(pageloadingInfo.techEndTime.toDouble())
                .setValue5(pageloadingInfo.bizStartTime.toDouble())
                .setValue6(pageloadingInfo.bizEndTime.toDouble())
                .setValue13(pageloadingInfo.detectionEndType.toDouble())
                .setValue15(pageloadingInfo.mainColorRatio)
                .setValue16(pageloadingInfo.numberOfColors)
                .setValue17(pageloadingInfo.imageDetectionAlgorithm.toDouble())
                .setDimension0(pageloadingInfo.fromPage)
                .setDimension1(pageloadingInfo.toPage)
                .setDimension2(pageloadingInfo.rnError)
                .setDimension3(pageloadingInfo.detectionData)
                .setDimension4(pageloadingInfo.originalImage)
                .setDimension29(pageloadingInfo.uiStack)
                .setExtra(
                    pageloadingInfo.getExtraInfoWithSample()
                )
                .build()
            return DataOuterClass.Data.newBuilder()
                .setMetric(metric)
                .setCommon(CommonInfo().toPBCommonInfo())
                .build()

        } catch (t: Throwable) {
            // Any Throwable, including one from getExtraInfoWithSample, is swallowed and reported
            // as no data.
            return null
        }
    }

    override fun taskName(): String {
        return "PAGE_LOADING"
    }

    override fun isPbData(): Boolean {
        return true
    }

    /**
     * Returns the wrapped instance itself, not a copy.
     */
    override  fun getData(): EventInfo {
        return pageloadingInfo
    }
}
