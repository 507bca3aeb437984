/*
 * Holds one executed looper message: its id, type, run count, start and end times, wall and CPU
 * time, handler identity and what code. Instances are pooled: markInUse claims one, reset returns
 * every field to its constructor default, and recycle hands it back to MessagePool. Gson
 * serializes the annotated fields, while the @Transient stackTrace and isInUse are left out of
 * JSON.
 */
package com.dalveren.luban.module.looper.data

import app.looper.MessagePool
import com.dalveren.luban.common.looper.CacheCleaner
import com.dalveren.luban.common.looper.GlobalMonitorConfig
import com.dalveren.luban.module.looper.business.monitor.MessageMonitor.MessageType
import com.google.gson.annotations.SerializedName

data class ExecutedMessageInfo(
  @SerializedName("id") var id: Long = -1,
  @SerializedName("type") var type: MessageType = MessageType.NONE,
  @SerializedName("count") var count: Long = 1,
  @SerializedName("startTime") var startTime: Long = -1,
  @SerializedName("endTime") var endTime: Long = -1,
  @SerializedName("wallTime") var wallTime: Long = -1,
  @SerializedName("cpuTime") var cpuTime: Long = -1,
  @Transient var stackTrace: String = "",
  @SerializedName("handlerName") var handlerName: String = "",
  @SerializedName("handlerAddress") var handlerAddress: String = "",
  @SerializedName("callbackName") var callbackName: String = "",
  @SerializedName("what") var what: Int = -1,
  @SerializedName("extra") var extra: String = "",
  @Transient var isInUse: Boolean = false
) : GlobalMonitorConfig, CacheCleaner {

  /**
   * Every field goes back to its declared default, so a reused instance keeps nothing from the
   * previous message; count returns to 1, not 0.
   */
  fun reset() {
    id = -1
    type = MessageType.NONE
    count = 1
    startTime = -1
    endTime = -1
    wallTime = -1
    cpuTime = -1
    stackTrace = ""
    handlerName = ""
    handlerAddress = ""
    callbackName = ""
    what = -1
    extra = ""
    isInUse = false
  }

  override fun toString(): String =
    ("MessageInfo{" + "id="
      + id
      + ", type="
      + type
      + ", count="
      + count
      + ", startTime="
      + startTime
      + ", endTime="
      + endTime
      + ", wallTime="
      + wallTime
      + ", cpuTime="
      + cpuTime
      + ", stackTraceString="
      + stackTrace
      + ", handlerName="
      + handlerName
      + ", handlerAddress="
      + handlerAddress
      + ", callbackName="
      + callbackName
      + ", what="
      + what
      + ", isInUse="
      + isInUse
      + ", extra="
      + extra
      + "} ")

  /**
   * Start time is the value this record is compared by.
   */
  override fun getCompareTime(): Long = startTime

  /**
   * Only id, startTime and endTime must be above the -1 sentinel; wallTime and cpuTime are not
   * checked.
   */
  fun isValid(): Boolean = id > -1 && startTime > -1 && endTime > -1

  fun markInUse(): ExecutedMessageInfo {
    isInUse = true
    return this
  }

  /**
   * isInUse is cleared before the instance goes back to the pool.
   */
  override fun recycle() {
    isInUse = false
    MessagePool.recycle(this)
  }
}
