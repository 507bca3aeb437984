package com.dalveren.apm.activity

import android.app.Activity
import android.app.Application
import apmconfig.ApmConfig
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.core.workflow.ApmSpearCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import record.ActivityBatch
import startup.StartupSignals
import uploader.ReportUploader

@RunWith(RobolectricTestRunner::class)
// away from the app's start and the other APM monitor tests, which fill the same APM singletons (in the digital
// signature test's sandbox, which touches none of them)
@Config(application = Application::class, instrumentedPackages = ["app.signature"])
class ActivityMonitorTest {

    @Test
    fun aPagesLoadAndItsCustomizedStepsAreBatchedByTheActivityTask() = runBlocking {
        ApmConfig.init(RuntimeEnvironment.getApplication())
        StartupSignals.markTaskReady()
        val module = ApmSpearCollector.activityApi
        assertTrue(module is ActivityModule)
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()

        ActivityLifecycleManager.createBegin(activity)
        ActivityLifecycleManager.createEnd(activity)
        ActivityLifecycleManager.resumeEnd(activity)
        // the customized steps go to the page created last, once its create has been recorded
        Thread.sleep(200)
        module.customizedBegin("feed")
        module.customizedEnd("feed")
        module.customizedActivityEnd()
        ActivityLifecycleManager.pauseEnd(activity)

        val task = (module as ActivityModule).taskFactory().create()
        val deadline = System.currentTimeMillis() + 5_000
        var batch: ActivityBatch? = null
        while (batch == null && System.currentTimeMillis() < deadline) {
            task.execute()
            Thread.sleep(50)
            batch = ReportUploader.pending.map { it.taskInfo }.filterIsInstance<ActivityBatch>().firstOrNull()
        }
        assertTrue("no activity batch", batch != null)
        val record = batch!!.activityRecords.single()
        assertTrue(record.createTime > 0 && record.resumeEndTime >= record.createTime)
        assertTrue(record.interactiveTime >= record.createTime)
        assertEquals("feed", record.customizedInfo.single().name)
        assertTrue(record.customizedInfo.single().endTime >= record.customizedInfo.single().beginTime)
    }
}
