package com.dalveren.apm.fps

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.FrameMetrics
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.activity.PageState
import com.dalveren.apm.fps.monitors.meta.FpsCache
import e00.FpsPageAggregate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.FrameMetricsBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.fps"])
class FpsTaskTest {

    @Test
    fun framesOfTheSettledPageAreRecordedWhenThePageStartsToChange() {
        LifecycleManager.init(RuntimeEnvironment.getApplication())
        runBlocking { FpsModule().taskFactory().create().execute() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // three frames that take 50 ms to draw: at 60 Hz each hides two frames that were not drawn
        val frame = FrameMetricsBuilder().setMetric(FrameMetrics.DRAW_DURATION, 50_000_000L).build()
        repeat(3) { shadowOf(activity.window).reportOnFrameMetricsAvailable(frame) }
        shadowOf(Looper.getMainLooper()).idle()

        LifecycleManager.toState(PageState.TRANSITING)
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 5_000
        var aggregate: FpsPageAggregate? = null
        while (aggregate == null && System.currentTimeMillis() < deadline) {
            aggregate = runBlocking { FpsCache.drainRecords() }
            Thread.sleep(20)
        }
        val record = aggregate!!.getPageRecords()!!.single()
        assertEquals("settled", record.getScene())
        assertEquals(3, record.getFrameCount())
        assertTrue(record.getTotalTime() >= 150_000_000L)
        assertTrue(record.getDroppedTime() > 0)
    }
}
