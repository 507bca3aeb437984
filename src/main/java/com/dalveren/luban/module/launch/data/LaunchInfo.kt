/*
 * Builds the launch event payload: Builder.create stamps a report source and a snapshot of
 * per-task sampling flags into a new LaunchInfo. Module-level flags come from TaskManager.taskMap
 * and attribute-level flags from TaskManager.launchedTasks, each stored under a fixed name as an
 * AttributeValueType value.
 */
package com.dalveren.luban.module.launch.data

import com.dalveren.luban.common.utils.attribute.AttributeValueType
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.Task
import app.lazy.lazySync

data class LaunchInfo(val eventType: Int = 1009) {

  companion object {
    private const val TAG = "LAUNCH_LaunchInfo"

    /**
     * One shared Builder, created on first use.
     */
    val builder by lazySync { Builder() }
  }

  class Builder {
    /**
     * reportSource and runningTask are body properties, so they are set after construction and
     * take no part in the data class equals, hashCode or toString.
     */
    fun create(reportSource: Int): LaunchInfo {
      val launchInfo = LaunchInfo()
      launchInfo.reportSource = reportSource
      launchInfo.runningTask = buildRunningTasks()
      return launchInfo
    }

    // 获得task当时的采样结果
    fun buildRunningTasks(): Map<String, Int> {
      // Any cast or lookup failure drops the partial map and returns an empty map instead of
      // throwing.
      return try {
        val runningTasksMap = mutableMapOf<String, Int>()
        val taskMap = TaskManager.taskMap
        val launchedTaskMap = TaskManager.launchedTasks
        // Only the three listed keys are read; a moduleSampled other than the two
        // AttributeValueType values adds no entry.
        for ((key, value) in taskMap) {
          when (key) {
            "JAVA_CRASH" ->
              runningTasksMap.putModuleSampled("JavaCrash", (value as BaseTask).moduleSampled)
            "NATIVE_CRASH" ->
              runningTasksMap.putModuleSampled("NativeCrash", (value as BaseTask).moduleSampled)
            "NON_FATAL" ->
              runningTasksMap.putModuleSampled(
                  "CriticalNonfatal",
                  (value as BaseTask).moduleSampled
              )
          }
        }
        // Names differ from the first loop, so NON_FATAL found in both maps gives two entries,
        // "CriticalNonfatal" and "Nonfatal".
        for ((key, value) in launchedTaskMap) {
          when (key) {
            "ANR" -> runningTasksMap.putAttributeSampled(
                "ANR",
                (value as Task).property.isAttributesSampled
            )
            "BLOCK" -> runningTasksMap.putAttributeSampled(
                "Lag",
                (value as Task).property.isAttributesSampled
            )
            "NON_FATAL" -> runningTasksMap.putAttributeSampled(
                "Nonfatal",
                (value as Task).property.isAttributesSampled
            )
            "DRE_ERROR" -> runningTasksMap.putAttributeSampled(
                "CyviVex",
                (value as Task).property.isAttributesSampled
            )
            "RN_CRASH2" -> runningTasksMap.putAttributeSampled(
                "ZallaTec",
                (value as Task).property.isAttributesSampled
            )
          }
        }
        runningTasksMap
      } catch (t: Throwable) {
        t.printStackTrace()
        emptyMap()
      }
    }

    fun MutableMap<String, Int>.putModuleSampled(name: String, moduleSampled: Int) {
      try {
        when (moduleSampled) {
          AttributeValueType.ISATTRIBUTE.value -> {
            this[name] = AttributeValueType.ISATTRIBUTE.value
          }
          AttributeValueType.NOTATTRIBUTE.value -> {
            this[name] = AttributeValueType.NOTATTRIBUTE.value
          }
        }
      } catch (t: Throwable) {
      }
    }

    /**
     * Every matched launched task gets an entry: true maps to ISATTRIBUTE.value, false to
     * NOTATTRIBUTE.value.
     */
    fun MutableMap<String, Int>.putAttributeSampled(name: String, sampled: Boolean) {
      try {
        if (sampled) {
          this[name] = AttributeValueType.ISATTRIBUTE.value
        } else {
          this[name] = AttributeValueType.NOTATTRIBUTE.value
        }
      } catch (t: Throwable) {
      }
    }
  }

  /**
   * Stays -1 unless set, as Builder.create does.
   */
  var reportSource = -1
  var runningTask: Map<String, Int> = emptyMap()
}
