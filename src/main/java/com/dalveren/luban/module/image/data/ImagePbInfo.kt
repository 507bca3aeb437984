/*
 * Wraps one image-load record as a reportable event and converts it into a protobuf Data message.
 * The message has a common header tagged with the Android image point id and a Metric whose
 * numbered dimension slots carry the record's text fields and whose value slots carry its timings,
 * sizes and flags. Booleans become "y"/"n" text or 1.0/0.0 numbers to fit the slot types. Any
 * failure during conversion yields null instead of propagating.
 */
package com.dalveren.luban.module.image.data

import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass.Data
import com.dalveren.luban.common.model.common.DataOuterClass.Metric
import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import monitor.image.ImageInfo

data class ImagePbInfo(val imageInfo: ImageInfo) : ReportableEvent {
    /**
     * Returns the wrapped record itself, so callers reach the raw fields rather than the converted
     * message.
     */
    override fun getData(): EventInfo = imageInfo

    /**
     * Builds a fresh message on every call with nothing cached, so repeated calls reflect the
     * record's current field values.
     */
    override suspend fun mapToPbData(): Data? {
        return try {
            val commonInfo = CommonInfo().setPointId(CommonInfo.PointId.AndroidImage)
                .toPBCommonInfo()
            // Dimension slots 14, 15 and 21 and value slots 23 and 24 are never set here, so they
            // keep the builder's defaults.
            val metric = Metric.newBuilder()
                .setEventType(1017)
                .setDimension0(imageInfo.pageId)
                .setDimension1(imageInfo.imageType)
                .setDimension2(imageInfo.imageUrl)
                .setDimension3(imageInfo.extra)
                .setDimension4(imageInfo.downloadError)
                .setDimension5(imageInfo.decodeError)
                .setDimension6(imageInfo.businessType)
                .setDimension7(imageInfo.pageLoading)
                .setDimension8(imageInfo.requestSource)
                .setDimension9(imageInfo.moduleName)
                .setDimension10(imageInfo.pageName)
                .setDimension11(imageInfo.componentName)
                .setDimension12(imageInfo.xmlFileName)
                .setDimension13(imageInfo.imageSourceName)
                .setDimension16(imageInfo.dataSource)
                .setDimension17(if (imageInfo.requestCancelled) "y" else "n")
                .setDimension18(imageInfo.memoryLoadStartTime.toString())
                .setDimension19(imageInfo.imageSourceUrl)
                .setDimension20(imageInfo.requestType)
                .setDimension22(imageInfo.optimalWidth)
                .setDimension23(imageInfo.optimalHeight)
                .setDimension24(imageInfo.imageSource)
                .setDimension25(imageInfo.backgroundLoaded.toString())
                .setValue0(imageInfo.downloadStartTime)
                .setValue1(imageInfo.downloadEndTime)
                .setValue2(imageInfo.downloadTime)
                .setValue3(if (imageInfo.downloadFail) 1.0 else 0.0)
                .setValue4(imageInfo.decodeStartTime)
                .setValue5(imageInfo.decodeEndTime)
                .setValue6(imageInfo.decodeTime)
                .setValue7(imageInfo.backgroundDecode.toDouble())
                .setValue8(if (imageInfo.decodeFail) 1.0 else 0.0)
                .setValue9(imageInfo.imageWidth)
                .setValue10(imageInfo.imageHeight)
                .setValue11(imageInfo.memoryUsage.toDouble())
                .setValue12(imageInfo.viewWidth)
                .setValue13(imageInfo.viewHeight)
                .setValue14(imageInfo.imageScale)
                .setValue15(imageInfo.deviceScale)
                .setValue16(imageInfo.requestStartTime)
                .setValue17(imageInfo.downloadErrorCode.toDoubleOrNull() ?: -1.0)
                .setValue18(imageInfo.imageDataSize.toDouble())
                .setValue19(if (imageInfo.hitDiskCache) 1.0 else 0.0)
                .setValue20(if (imageInfo.hitMemoryCache) 1.0 else 0.0)
                .setValue21(imageInfo.currentTotalImageMemoryCacheSize)
                .setValue22(imageInfo.memoryLoadEndTime)
                .setValue25(imageInfo.diskLoadStartTime)
                .setValue26(imageInfo.diskLoadEndTime)
                .setValue27(imageInfo.requestEndTime)
                .setValue28(imageInfo.imageLoadTotalDuration)
                .setValue29(imageInfo.diskLoadDuration)
                .setExtra(imageInfo.getExtraInfoWithSample())
                .build()
            // The metric and header are both built before this line, so an exception in either one
            // ends in the catch below.
            Data.newBuilder().setMetric(metric).setCommon(commonInfo).build()
        } catch (t: Throwable) {
            // Because Throwable is caught, callers get null for any conversion failure and must
            // treat it as "nothing to send".
            null
        }
    }

    override fun isPbData(): Boolean = true
    /**
     * The fixed label "IMAGE" is returned for every instance, whatever the record holds.
     */
    override fun taskName(): String = "IMAGE"
}
