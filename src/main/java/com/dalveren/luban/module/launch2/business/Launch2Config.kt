/*
 * Holds launch2 settings as mutable static fields and sends Launch2Info through PbReporter.
 */
package com.dalveren.luban.module.launch2.business

import com.dalveren.luban.module.launch2.data.Launch2Info
import com.dalveren.luban.module.launch2.data.Launch2PbInfo
import com.dalveren.luban.report.reporter_pb.PbReporter

class Launch2Config {

  companion object {
    // 场景
    @JvmStatic
    var reportSource = -1
    @JvmStatic
    var sampleRate: Int = 100
    @JvmStatic
    var extraSampleRate = 100
    @JvmStatic
    var maxCount = 0
    @JvmStatic
    var enabled = false
    @JvmStatic
    var timeout: Long = 30000L

    fun report(launchInfo: Launch2Info){
      // Reads enabled and maxCount at call time, passing maxCount as the sample argument.
      PbReporter.report(Launch2PbInfo(launchInfo), enabled, sample = maxCount)
    }
  }



}
