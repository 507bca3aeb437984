/*
 * Persists a per-day list of sampled task names in the "apm_sg" preferences, so the list recorded
 * on the day's first launch governs sampling for the rest of that day. saveTodaySampled stores
 * TaskManager.hitMonitors only when isTodayFirstLaunchApp is true, loadTodaySampled reads the list
 * back, and isSampledByDays checks a task name against it. Reading the list before
 * saveTodaySampled runs on a new day yields the list saved on an earlier day.
 */
package com.dalveren.luban.common.utils.sample

import android.content.Context
import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.task.TaskProperty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object SampledByDaysUtils {

    private const val TAG = "SampledByDaysUtils"

    /**
     * Delegates to the loadTodaySampled function below; isSampledByDays reads this property rather
     * than calling the function.
     */
    val loadTodaySampled: List<String>? by lazySync { loadTodaySampled() }

    // True only on the first call of the day (GMT+8), which also records today as the last launch date
    val isTodayFirstLaunchApp: Boolean by lazySync {
        try {
            val sharedPreferences =
                AppContextHolder.getContext()?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
                    ?: return@lazySync false
            val lastLaunchTime = sharedPreferences.getString("sp_key_last_launch_time", "")
            val df = SimpleDateFormat("yyyy-MM-dd")
            df.timeZone = TimeZone.getTimeZone("GMT+8:00")
            // Dates are compared as yyyy-MM-dd strings in GMT+8, so the day rolls over at 16:00
            // UTC whatever the device time zone is.
            val currentTime = df.format(Date())
            if (lastLaunchTime != currentTime) {
                sharedPreferences.edit().putString("sp_key_last_launch_time", currentTime).apply()
                LLog.logVerbose(TAG, "Today is first launch")
                return@lazySync true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        false
    }

    fun isSampledByDays(property: TaskProperty): Boolean {
        val taskName = property.name
        val todaySampled = loadTodaySampled
        // A null list from a failed load counts as not sampled, as does a name that is absent.
        if (todaySampled?.contains(taskName) == true) {
            if (LLog.isEnabled()) {
                LLog.logVerbose(TAG, "$taskName hit sampled by days in $todaySampled")
            }
            return true
        } else {
            if (LLog.isEnabled()) {
                LLog.logVerbose(TAG, "$taskName not hit sampled by days in $todaySampled")
            }
            return false
        }
    }

    fun loadTodaySampled(): List<String>? {
        return try {
            (AppContextHolder.getContext()?.let {
                it.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
                    ?.getString("sp_key_all_monitor_today_sampled", "")?.split("::")?.toMutableList()
            } ?: mutableListOf()).apply {
                LLog.logVerbose(TAG, "loadTodaySampled: $this")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun saveTodaySampled() {
        try {
            if (isTodayFirstLaunchApp) {
                AppContextHolder.getContext()?.let {
                    it.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
                        ?.edit()
                        ?.putString("sp_key_all_monitor_today_sampled", TaskManager.hitMonitors)
                        ?.apply()
                }
                LLog.logVerbose(TAG, "saveTodaySampled: ${TaskManager.hitMonitors}")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
