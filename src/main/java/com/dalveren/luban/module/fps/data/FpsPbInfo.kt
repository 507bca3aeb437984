/*
 * Turns one FpsInfo into the protobuf Data record that the monitoring pipeline reports. Numeric
 * metrics go into numbered value slots and labels go into numbered dimension slots. The event-id
 * list is stored as JSON, and the sampled extra info is attached. A common header tagged with the
 * Android FPS point id is added. Any failure while building yields null in place of a record.
 */
package com.dalveren.luban.module.fps.data

import app.monitor2.EventInfo
import app.monitor2.ReportableEvent
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass

data class FpsPbInfo(
  val fpsInfo: FpsInfo
) : ReportableEvent {
  override suspend fun mapToPbData(): DataOuterClass.Data? {
    return try {
      // The drop-frame strings pass through Kotlin's toString, so a null field becomes the text
      // "null". The event-id list is stored as JSON in dimension 28.
      val metric = DataOuterClass.Metric.newBuilder()
        .setEventType(fpsInfo.eventType)
        .setValue0(fpsInfo.avgFps)
        .setValue1(fpsInfo.minFps)
        .setValue2(fpsInfo.maxFps)
        .setValue6(fpsInfo.refreshRate)
        .setValue9(fpsInfo.beyondDrop3DurationScrolling)
        .setValue10(fpsInfo.totalDurationScrolling)
        .setValue11(fpsInfo.beyondDrop3DurationOverall)
        .setValue12(fpsInfo.totalDuration)
        .setValue13(fpsInfo.firstScrollTime)
        .setValue14(fpsInfo.singleScrollCount)
        .setDimension0(fpsInfo.pageTag)
        .setDimension3(fpsInfo.dropFrames.toString())
        .setDimension4(fpsInfo.dropFramesOverall.toString())
        .setDimension5(fpsInfo.scenarioTag)
        .setDimension6(fpsInfo.fromPage)
        .setDimension8(fpsInfo.newDropScrollFrames.toString())
        .setDimension9(fpsInfo.newDropFramesOverall.toString())
        .setDimension10(fpsInfo.singleScrollInfo)
        .setDimension29(fpsInfo.uiStack)
        .setDimension28(GsonHelper2.toJson(fpsInfo.eventId))
        .setExtra(fpsInfo.getExtraInfoWithSample())
        .build()
      // Each record gets a fresh common header whose point id marks it as Android FPS data.
      val commonInfo = CommonInfo()
        .setPointId(CommonInfo.PointId.AndroidFps)
        .toPBCommonInfo()
      val builder = DataOuterClass.Data.newBuilder()
        .setMetric(metric)
        .setCommon(commonInfo)
      builder.build()
    } catch (throwable: Throwable) {
      // Any throwable from mapping, serializing or building is swallowed here, and the caller gets
      // null.
      null
    }
  }

  /**
   * Identifies this event's reporting task by the fixed name "FPS".
   */
  override fun taskName(): String = "FPS"

  /**
   * Hands back the wrapped FpsInfo, which is the event this report came from.
   */
  override fun getData(): EventInfo = fpsInfo

  /**
   * Tells the reporter to use mapToPbData instead of another format.
   */
  override fun isPbData(): Boolean = true
}
