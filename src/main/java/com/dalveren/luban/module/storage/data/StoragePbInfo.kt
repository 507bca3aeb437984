/*
 * Wraps a StorageInfo as a reportable event under the task name STORAGE and turns it into a
 * protobuf Data message. mapToPbData pairs common device info with a Metric, copying each measured
 * field into a fixed numbered slot, so changing which slot a field uses changes what that reported
 * value means. getData hands back the same StorageInfo it was built with.
 */
package com.dalveren.luban.module.storage.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass.Data
import com.dalveren.luban.common.model.common.DataOuterClass.Metric

data class StoragePbInfo(
    val storageInfo: StorageInfo
) : ReportableEvent {
    override fun getData(): EventInfo = storageInfo

    override fun taskName(): String {
        return "STORAGE"
    }

    override fun isPbData(): Boolean {
        return true
    }

    /**
     * Each Long is converted to Double as it is copied, so unset fields that still hold -1 arrive
     * as -1.0.
     */
    override suspend fun mapToPbData(): Data? {

            return try {
                // dataBroken is inverted into value13: an intact record gives 1.0 and a broken one
                // gives 0.0. value11, value12 and value14 are left unset, and the extra field is
                // filled from getExtraInfoWithSample.
                Data.newBuilder()
                    .setCommon(CommonInfo().toPBCommonInfo())
                    .setMetric(
                        Metric.newBuilder()
                            .setEventType(storageInfo.eventType)
                            .setValue0(storageInfo.totalSize.toDouble())
                            .setValue1(storageInfo.dataSize.toDouble())
                            .setValue2(storageInfo.cacheSize.toDouble())
                            .setValue3(storageInfo.appSize.toDouble())
                            .setValue4(storageInfo.installSize.toDouble())
                            .setValue5(storageInfo.internalSize.toDouble())
                            .setValue6(storageInfo.externalSize.toDouble())
                            .setValue7(storageInfo.diskTotalSize.toDouble())
                            .setValue8(storageInfo.appFirstInstallData.toDouble())
                            .setValue9(storageInfo.appLastUpdateData.toDouble())
                            .setValue10(storageInfo.collectCost.toDouble())
                            .setValue13(if (storageInfo.dataBroken) 0.0 else 1.0)
                            .setValue15(storageInfo.pieceIndex.toDouble())
                            .setValue16(storageInfo.pieceCount.toDouble())
                            .setDimension0(storageInfo.payload)
                            .setDimension1(StorageInfo.VERSION)
                            .setDimension2(storageInfo.recordUUID)
                            .setDimension3(storageInfo.blackConfig)
                            .setExtra(storageInfo.getExtraInfoWithSample())
                            .build()
                    )
                    .build()
            } catch (throwable: Throwable) {
               // Any throwable raised while building, including one from CommonInfo or
               // getExtraInfoWithSample, is swallowed, and the result is null instead of a
               // message.
               return null
            }

    }
}
