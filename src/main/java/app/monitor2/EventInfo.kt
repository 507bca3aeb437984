/*
 * Base for monitor events that carry a type, optional extra text and an id, which is the MD5 of a
 * random UUID or "Failed" if hashing throws. Subclasses supply the sampling and size settings
 * through getExtraConfig, which getExtraInfoWithSample applies to the extra text.
 */
package app.monitor2

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.common.model.MonitorEventType
import sampling.TaskSampler
import utils.Md5Utils
import java.util.UUID

abstract class EventInfo(
    val monitorEventType: MonitorEventType,
    var extraInfo: String = "",
    var monitorEventId: String = try {
      Md5Utils.getMD5(UUID.randomUUID().toString())
    } catch (t: Throwable) {
      "Failed"
    }
) {

    // Returns "" when the text is empty, the config is null, the sample misses or anything throws.
    // Otherwise it returns the text, cut when longer than getMaxSize: with a max of 100, a
    // 150-char text gives its first 100 chars plus "_broken", 107 chars in all.
    fun getExtraInfoWithSample(): String {
      return try {
        if (extraInfo.isEmpty()) {
          ""
        } else {
          val extra = getExtraConfig() ?: return ""
          if (TaskSampler.sampleByPercent(extra.getExtraSampleRate())) {
            if (extraInfo.length > extra.getMaxSize()) {
              LLog.instance.logVerbose(
                TAG,
                "extraInfo too big, cut it out with maxSize: ${extra.getMaxSize()}"
              )
              extraInfo.substring(0, extra.getMaxSize()) + "_broken"
            } else extraInfo
          } else {
            LLog.instance.logVerbose(
              TAG,
              "drop extraInfo: $extraInfo for not hit sample rate ${extra.getExtraSampleRate()}"
            )
            ""
          }
        }
      } catch (t: Throwable) {
        LLog.instance.logError(TAG, "getExtraInfoWithSample, err: ${t.message}")
        ""
      }
    }

    /**
     * 返回不同事件对应的采样率配置
     */
    abstract fun getExtraConfig(): BaseExtraConfig?


    companion object {
        private const val TAG = "EventInfo"
    }
}
