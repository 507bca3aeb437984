package com.dalveren.apm.base

import android.app.Application
import android.os.Looper
import apmconfig.ApmConfig
import com.dalveren.apm.core.workflow.ApmSpearCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import threadinfo.ThreadInfo
import uploader.ReportUploader

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start fills the same APM singletons
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.base"])
class ApmGlobalStartTest {

    @Test
    fun initInstallsTheMonitorsInTheBuildAndTheirReportsReachTheUploader() {
        ApmGlobal.init(RuntimeEnvironment.getApplication())
        // the start waits for the main thread to be through the Application's start
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 10_000
        var thread: ThreadInfo? = null
        while (thread == null && System.currentTimeMillis() < deadline) {
            thread = ReportUploader.pending.map { it.taskInfo }.filterIsInstance<ThreadInfo>().firstOrNull()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no thread report", thread != null && thread.threadCount > 0)
        // activity, block, crash, fps, memory ceiling, memory leak, okhttp, startup, storage, thread and vm are in the build; the others fall back to their no-ops
        assertEquals(11, ApmSpearCollector.installedCount)
        assertTrue(ApmConfig.isMonitorEnabled("thread"))
    }
}
