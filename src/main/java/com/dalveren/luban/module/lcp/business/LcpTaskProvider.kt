/*
 * Describes the LCP task to the task framework: the property holds the toggle, the given or a
 * default LcpMonitor config and a dependency on FullLoad, and each getTask call builds a new
 * LcpTask.
 */
package com.dalveren.luban.module.lcp.business

import com.dalveren.luban.ccms.CcmsConfig.LcpMonitor
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class LcpTaskProvider(toggleOn: Boolean, config: LcpMonitor?) : TaskHolder {

  private val _taskProperty = TaskProperty(
      "LCP",
      2,
      config ?: LcpMonitor(),
      toggleOn,
      false,
      dependTasks = listOf("FullLoad")
  )

  override val property: TaskProperty
    get() = _taskProperty

  override fun getTask(): Task = LcpTask(property)
}
