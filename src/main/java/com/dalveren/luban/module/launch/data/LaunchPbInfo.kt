/*
 * Wraps a LaunchInfo as a protobuf event for the "LAUNCH" task: report source goes into value28 as
 * a double, the running-task map into dimension6 as JSON, with common info tagged Launch.
 */
package com.dalveren.luban.module.launch.data

import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass
import app.monitor2.ReportableEvent

data class LaunchPbInfo(val launchInfo: LaunchInfo) : ReportableEvent {
  override suspend fun mapToPbData(): DataOuterClass.Data? {
    try {
      val commonInfo =
          CommonInfo().setPointId(CommonInfo.PointId.Launch).toPBCommonInfo()

      val metric = DataOuterClass.Metric.newBuilder()
          .setEventType(launchInfo.eventType)
          .setValue28(launchInfo.reportSource.toDouble())
          .setDimension6(
              GsonHelper2
                  .toJson(launchInfo.runningTask)
          )
          .build()

      return DataOuterClass.Data.newBuilder().setMetric(metric).setCommon(commonInfo).build()
    } catch (t: Throwable) {
      // Any failure while building yields null rather than an exception.
      return null
    }
  }

  override fun taskName(): String {
    return "LAUNCH"
  }

  override fun isPbData(): Boolean {
    return true
  }


}
