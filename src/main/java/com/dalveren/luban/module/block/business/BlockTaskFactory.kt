package com.dalveren.luban.module.block.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty
import sampling.TaskSampler

class BlockTaskFactory(
  toggleOn: Boolean,
  config: CcmsConfig.BlockMonitor?
): TaskHolder {

  /**
   * The id must match the "BLOCK" key used by BlockModule.reportBlock to find this task.
   */
  override val property: TaskProperty = TaskProperty(
    taskId = "BLOCK",
    samplingWeight = 3,
    config = config ?: CcmsConfig.BlockMonitor(),
    toggleOn = toggleOn,
    autoReport = false,
    attributesExpStatSampleCfg = TaskSampler.createSampleCfg((config ?: CcmsConfig.BlockMonitor()).expStatSampleConfig),
    shouldFileLoop = true
  )

  override fun getTask(): Task {
    return BlockTask(property)
  }

}
