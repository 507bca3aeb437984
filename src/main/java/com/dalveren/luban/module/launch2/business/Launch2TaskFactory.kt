/*
 * Supplies the "LAUNCH2" task definition: one TaskProperty fixed at construction, and a new
 * Launch2Task on each getTask call.
 */
package com.dalveren.luban.module.launch2.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class Launch2TaskFactory(
  toggleOn: Boolean,
  config: CcmsConfig.Launch2Monitor?,
) : TaskHolder {
  /**
   * A null config falls back to a default Launch2Monitor, so the property always gets a config.
   */
  private val taskProperty: TaskProperty = TaskProperty(
      "LAUNCH2",
      2,
      config ?: CcmsConfig.Launch2Monitor(),
      toggleOn,
      false
  )

  override val property: TaskProperty get() {
    return taskProperty
  }

  override fun getTask(): Task {
    return Launch2Task(property)
  }

}
