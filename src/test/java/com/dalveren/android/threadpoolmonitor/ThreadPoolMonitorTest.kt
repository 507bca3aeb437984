package com.dalveren.android.threadpoolmonitor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadPoolMonitorTest {

    @Test
    fun theAverageWaitOfTheRecordedTasksIsReportedOverTheThreshold() {
        val reports = LinkedBlockingQueue<List<Long>>()
        var shutdown = false
        val monitor = ThreadPoolMonitor(
            "pool", object : GlobalThreadPool { override fun isShutdown() = shutdown },
            averageWaitTimeThreshold = 150, monitorInterval = 10, isReportBoussoleSwitchEnable = true,
            reportInterval = 1, reportAvgWaitTimeCallback = { reports.add(it.toList()) },
            reportIllegalWaitTimeCallback = {}, topAvgTimeDataPercent = 1.0,
            judgeOvertimeEnable = false, judgeOvertimeThreshold = 0
        )
        monitor.monitorAvgWaitTime()

        // each task waited 200 ms; the monitor samples every 10 ms and reports once a millisecond passed
        var report: List<Long>? = null
        for (i in 0 until 100) {
            monitor.recordWaitTime(200)
            report = reports.poll(20, TimeUnit.MILLISECONDS)
            if (report != null) break
        }
        shutdown = true

        assertTrue(report.toString(), report != null && report.isNotEmpty() && report.all { it == 200L })
    }
}
