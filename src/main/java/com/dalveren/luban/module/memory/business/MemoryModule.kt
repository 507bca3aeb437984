/*
 * Registers the memory module with the task framework. install only logs. taskFactories returns a
 * single MemoryTaskFactory, built from the memory feature toggle and the memory-usage monitor
 * config.
 */
package com.dalveren.luban.module.memory.business

import com.dalveren.luban.api.memory.MemoryModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.task.TaskHolder
import task.factory.TaskFactoryProvider
import com.dalveren.luban.toggle.FeatureFlags
import com.dalveren.luban.ccms.CcmsConfig

class MemoryModule : MemoryModuleApi, TaskFactoryProvider {
  override fun taskFactory(): TaskHolder? {
    return super<TaskFactoryProvider>.taskFactory()
  }

  override fun install() {
    LLog.v(TAG, "MemoryModule install")
  }

  override fun taskFactories(): List<TaskHolder> {
    return arrayListOf(
      MemoryTaskFactory(
        FeatureFlags.memoryToggle,
        CcmsConfig.memoryUsageMonitor
      )
    )
  }

  companion object {
    private const val TAG = "MEMORY_Module"
  }
}
