/*
 * Describes the BLOCK task: name, dispatch thread tag, toggle and block-monitor config, using a
 * default config when the remote one is null. Each call to getTask builds a fresh BlockTask that
 * shares this single property.
 */
package com.dalveren.luban.module.block.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class BlockTaskFactory(
  toggleOn: Boolean,
  config: CcmsConfig.BlockMonitor?
): TaskHolder {

  override val property: TaskProperty = TaskProperty(
    name = "BLOCK",
    dispatchThreadTag = 3,
    config = config ?: CcmsConfig.BlockMonitor(),
    toggleOn = toggleOn,
    autoFinish = false
  )

  override fun getTask(): Task {
    return BlockTask(property)
  }

}
