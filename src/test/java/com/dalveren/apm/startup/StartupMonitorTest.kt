package com.dalveren.apm.startup

import android.app.Activity
import android.app.Application
import apmconfig.ApmConfig
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.apm.startup.monitor.meta.MonitorMeta
import model.StartupInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startup.StartupSignals
import uploader.ReportUploader

@RunWith(RobolectricTestRunner::class)
// away from the app's start, which fills the same APM singletons (one sandbox for the activity, startup and leak tests)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.activity", "com.dalveren.apm.startup", "com.dalveren.apm.memory.leak"])
class StartupMonitorTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        ApmConfig.init(RuntimeEnvironment.getApplication())
        StartupSignals.markTaskReady()
        activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // a move to the background starts a new launch measurement
        ActivityLifecycleManager.onBackground(activity)
        // the hooks run on the manager's own thread
        Thread.sleep(200)
    }

    private fun launchAndLeave() {
        ActivityLifecycleManager.createBegin(activity)
        ActivityLifecycleManager.createEnd(activity)
        ActivityLifecycleManager.startBegin(activity)
        ActivityLifecycleManager.startEnd(activity)
        ActivityLifecycleManager.resumeBegin(activity)
        ActivityLifecycleManager.resumeEnd(activity)
        // leaving the first page reports the launch without the 10 s wait
        ActivityLifecycleManager.pauseEnd(activity)
    }

    @Test
    fun theLifecycleHooksOfTheFirstPageAreReportedAsAWarmLaunch() {
        launchAndLeave()

        val deadline = System.currentTimeMillis() + 5_000
        var info: StartupInfo? = null
        while (info == null && System.currentTimeMillis() < deadline) {
            info = ReportUploader.pending.map { it.taskInfo }.filterIsInstance<StartupInfo>().firstOrNull()
            Thread.sleep(20)
        }
        assertTrue("no startup report", info != null)
        assertEquals(LaunchMode.WARM_LAUNCH.value, info!!.launchType)
        assertEquals("Activity", info.pageName)
        assertTrue(info.onCreateBegin > 0 && info.onCreateEnd >= info.onCreateBegin)
        assertTrue(info.onResumeEnd >= info.onStartBegin && info.onStartBegin >= info.onCreateEnd)
    }

    @Test
    fun aColdLaunchWithoutTheApplicationsCreateMarksIsDropped() {
        ApplicationInfo.appAttachBegin = 1L
        ApplicationInfo.appAttachEnd = 2L
        ReportUploader.pending.clear()

        launchAndLeave()

        val deadline = System.currentTimeMillis() + 5_000
        while (!MonitorMeta.isReported && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(MonitorMeta.isReported)
        assertTrue(MonitorMeta.pageCycle.isEmpty())
        Thread.sleep(200)
        assertFalse(ReportUploader.pending.any { it.taskInfo is StartupInfo })
    }
}
