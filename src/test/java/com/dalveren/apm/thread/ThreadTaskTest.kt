package com.dalveren.apm.thread

import android.app.Application
import apmconfig.ApmConfig
import com.dalveren.apm.core.workflow.ApmSpearCollector
import moduleconfig.BaseModuleConfig
import org.junit.Assert.assertFalse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startup.StartupSignals
import threadinfo.ThreadInfo
import uploader.ReportUploader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.thread"])
class ThreadTaskTest {

    @Test
    fun theThreadTaskReportsThisProcesssThreadCount() = runBlocking {
        ApmConfig.init(RuntimeEnvironment.getApplication())
        StartupSignals.markTaskReady()

        ThreadModule().taskFactory().create().execute()

        val deadline = System.currentTimeMillis() + 5_000
        var info: ThreadInfo? = null
        while (info == null && System.currentTimeMillis() < deadline) {
            info = ReportUploader.pending.map { it.taskInfo }.filterIsInstance<ThreadInfo>().firstOrNull()
            Thread.sleep(20)
        }
        assertTrue(info != null && info.threadCount > 0)
    }

    @Test
    fun theThreadReportsDurationIsTheTimeTheRunTook() = runBlocking {
        ApmConfig.init(RuntimeEnvironment.getApplication())
        StartupSignals.markTaskReady()
        ReportUploader.pending.clear()

        ThreadModule().taskFactory().create().execute()

        val deadline = System.currentTimeMillis() + 5_000
        var info: ThreadInfo? = null
        while (info == null && System.currentTimeMillis() < deadline) {
            info = ReportUploader.pending.map { it.taskInfo }.filterIsInstance<ThreadInfo>().firstOrNull()
            Thread.sleep(20)
        }
        assertTrue("duration ${info?.duration}", info != null && info.duration in 0..60_000)
    }

    @Test
    fun aModuleSwitchedOffByTheRemoteConfigIsNotEnabled() {
        ApmConfig.init(RuntimeEnvironment.getApplication())
        ApmSpearCollector.tryInstall(ApmSpearCollector.threadApi)
        assertTrue(ApmConfig.isMonitorEnabled("thread"))

        ApmConfig.setRemoteConfig(ApmConfig.RemoteConfig(mapOf("thread" to BaseModuleConfig(enable = false))))
        assertFalse(ApmConfig.isMonitorEnabled("thread"))
        assertFalse(ApmConfig.isTaskEnabled("thread"))
        ApmConfig.setRemoteConfig(ApmConfig.RemoteConfig(emptyMap()))
    }
}
