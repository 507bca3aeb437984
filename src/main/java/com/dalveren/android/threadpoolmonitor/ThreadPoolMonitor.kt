/*
 * Samples how long tasks of a thread pool wait before they run, and reports those averages through
 * callbacks. Callers pass each task's wait to recordWaitTime, which adds it to two atomic
 * counters. monitorAvgWaitTime starts a loop that checks the config and the pool every
 * monitorInterval. On each tick it fires the overtime callback when the running average reaches
 * its threshold, and it stores a new average whenever the task count has grown. Once
 * reportInterval has passed, the stored averages are sorted, the top fraction is kept and one of
 * the two report callbacks runs.
 */
package com.dalveren.android.threadpoolmonitor

import com.dalveren.android.log.impl.LogManager
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All settings are fixed at construction; a null threadPool makes the monitor loop stop on its
 * first tick.
 */
class ThreadPoolMonitor(
    private val tag: String,
    private val threadPool: GlobalThreadPool?,
    private val averageWaitTimeThreshold: Long,
    private val monitorInterval: Long,
    private val isReportBoussoleSwitchEnable: Boolean,
    private val reportInterval: Long,
    private val reportAvgWaitTimeCallback: (dataList: List<Long>) -> Unit,
    private val reportIllegalWaitTimeCallback: () -> Unit,
    private val topAvgTimeDataPercent: Double,
    private val judgeOvertimeEnable: Boolean,
    private val judgeOvertimeThreshold: Long
) {

    // 已统计的任务个数
    private val taskCount = AtomicLong()

    // 已统计任务的总等待时间
    private val totalWaitTime = AtomicLong()

    /**
     * Task count at the last stored sample. A new average is stored only when taskCount has grown
     * past it.
     */
    private var lastTaskCount = 0L
    /**
     * When true, the loop clears all counters before taking its next sample.
     */
    private var needReset = false

    /**
     * 上报开关被关闭
     */
    private var isReportClosed: Boolean = false

    init {
        logMonitorParam() // 打印日志，标注各项参数
    }

    /**
     * Clears the counters and the sample marker together, so the next average counts only tasks
     * recorded after the reset.
     */
    private fun resetWaitStat() {
        taskCount.set(0L)
        totalWaitTime.set(0L)
        lastTaskCount = 0L
        needReset = false
    }

    private fun judgeMonitorConfig(): Boolean {
        if (monitorInterval > 0) {
            return true
        }
        LogManager.info(tag) { "judgeMonitorConfig >>> ${tag} monitor pararms: [monitorIntervalMillis = $monitorInterval]" }
        return false
    }

    private fun judgeOverTimeConfig(): Boolean {
        // Passes when overtime judging is off, or when it is on with a positive threshold. Only an
        // enabled switch with a threshold of zero or below fails.
        if (!judgeOvertimeEnable || judgeOvertimeThreshold > 0) {
            return true
        }
        LogManager.info(tag) { "judgeReportConfig >>> ${tag} monitor pararms:[overTimeMillis = $judgeOvertimeThreshold]" }
        return false
    }

    private fun judgeReportConfig(): Boolean {
        // Both values must be positive: with a percent of 0, ceil(size * 0) is 0, the sublist is
        // empty and reportBlock would divide by zero.
        if (reportInterval > 0 && topAvgTimeDataPercent > 0) {
            return true
        }
        LogManager.info(tag) {
            "judgeReportConfig >>> ${tag} monitor pararms:[reportBoussoleSwitch = $isReportBoussoleSwitchEnable" +
                    ", reportIntervalMillis = $reportInterval" +
                    ", topAvgTimeDataPercent = $topAvgTimeDataPercent]"
        }
        return false
    }

    private fun judgeThreadPool(): Boolean {
        if (threadPool == null || threadPool.isShutdown()) {
            LogManager.info(tag) { "Thread pool is null or shutdown!" }
            return false
        }
        return true
    }

    private fun reportBlock(filterData: List<Long>) {
        LogManager.info(tag) { "$tag reportBlock >>> filterData size: ${filterData.size}" }
        // Integer average of the kept samples; for example, [30, 20] gives 25. Below the threshold
        // the other callback runs, and with the switch off nothing is reported.
        val averageWaitTime = filterData.sum() / filterData.size
        if (isReportBoussoleSwitchEnable) {
            if (averageWaitTime >= averageWaitTimeThreshold) {
                reportAvgWaitTimeCallback(filterData)
            } else {
                reportIllegalWaitTimeCallback()
            }
        }
    }

    private fun updateReportData(dataList: ArrayList<Long>) {
        val size = dataList.size
        if (size <= 0) {
            return
        }
        // A single sample is reported as it is, without sorting.
        if (size == 1) {
            reportBlock(dataList)
        } else {
            dataList.sortDescending()
            // 按topAvgTimeDataPercent的比例取平均值数据进行上报
            val topPosition = ceil(size * topAvgTimeDataPercent).toInt()
            val filterData = dataList.subList(0, topPosition)
            reportBlock(filterData)
        }
    }

    private fun judgeOvertime() {
        // 未开启执行时间过长判定时直接跳过
        if (!judgeOvertimeEnable) {
            return
        }
        val count = taskCount.get()
        // The count > 0 check guards the division. The average covers every task counted since the
        // last reset, not only the latest tick.
        if (count > 0 && totalWaitTime.get() / count >= judgeOvertimeThreshold) {
            reportIllegalWaitTimeCallback()
        }
    }

    /**
     * Counts one task of the pool and the time it waited before it ran.
     */
    fun recordWaitTime(waitTime: Long) {
        // The count and the total are updated by separate atomic operations, so a reader between
        // them can see the new count without its wait.
        taskCount.incrementAndGet()
        totalWaitTime.addAndGet(waitTime)
    }

    fun monitorAvgWaitTime() {
        // Each call starts its own loop with its own sample list and report timer. The loop ends
        // only when the closed flag is set or one of the checks fails.
        GlobalScope.launch {
            val dataList = ArrayList<Long>()
            var lastReportTime = System.currentTimeMillis()
            while (true) {
                // The checks run again on every tick, so a pool that shuts down ends the loop at
                // its next tick.
                if (isReportClosed || !judgeMonitorConfig() || !judgeReportConfig() || !judgeOverTimeConfig() || !judgeThreadPool()) {
                    return@launch
                }
                if (needReset) {
                    resetWaitStat()
                }
                judgeOvertime()
                val currentTaskCount = taskCount.get()
                // 只有本次采样有新任务时才记录平均等待时间
                if (currentTaskCount > 0 && currentTaskCount > lastTaskCount) {
                    lastTaskCount = currentTaskCount
                    dataList.add(totalWaitTime.get() / currentTaskCount)
                    val currentTime = System.currentTimeMillis()
                    // The interval is checked only when a new sample is stored, so idle ticks can
                    // push a report past reportInterval. For example, with a 1000 ms tick and a
                    // 5000 ms interval, about five samples make up each report.
                    if (judgeReportConfig() && currentTime - lastReportTime >= reportInterval) {
                        updateReportData(dataList)
                        lastReportTime = System.currentTimeMillis()
                        dataList.clear()
                    }
                }
                // delay suspends the coroutine rather than blocking a thread between samples.
                delay(monitorInterval)
            }
        }
    }

    private fun logMonitorParam() {
        LogManager.info(tag) {
            "${tag} monitor pararms:[monitorIntervalMillis = ${monitorInterval}, " +
                    "reportBoussoleSwitch = $isReportBoussoleSwitchEnable, " +
                    "reportIntervalMillis = $reportInterval, " +
                    "topAvgTimeDataPercent = $topAvgTimeDataPercent, " +
                    "overTimeMonitorSwitch = $judgeOvertimeEnable, " +
                    "overTimeMillis = $judgeOvertimeThreshold]"
        }
    }
}
