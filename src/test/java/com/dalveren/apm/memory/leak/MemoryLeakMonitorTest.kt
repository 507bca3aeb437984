package com.dalveren.apm.memory.leak

import android.app.Activity
import android.app.Application
import apmconfig.ApmConfig
import apmleak.LeakMonitorListener
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.core.workflow.ApmSpearCollector
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// away from the app's start, which fills the same APM singletons (one sandbox for the activity, startup and leak tests)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.activity", "com.dalveren.apm.startup", "com.dalveren.apm.memory.leak"])
class MemoryLeakMonitorTest {

    private val inspected = CopyOnWriteArrayList<String>()
    private lateinit var module: MemoryLeakModule

    @Before
    fun setUp() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ApmConfig.init(app)
        LifecycleManager.init(app)
        module = ApmSpearCollector.memoryLeakApi as MemoryLeakModule
        module.leakMonitorObserver.listeners.add(object : LeakMonitorListener {
            override fun onLeak(className: String) {}
            override fun onInspecting(seconds: Int, key: String) {
                inspected.add(key)
            }
        })
        // the leak task hands destroyed activities to the inspector
        module.taskFactory().create().execute()
    }

    private fun destroyAnActivityAndWait(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).create().start().resume().pause().stop().destroy().get()
        val deadline = System.currentTimeMillis() + 2_000
        while (inspected.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun aDestroyedActivityThatIsStillHeldIsInspectedUnlessTheBeforeFilterSkipsIt() {
        // the filter's rule first: a skipped object is never inspected
        module.setBeforeFilter { it is Activity }
        destroyAnActivityAndWait()
        assertTrue(inspected.isEmpty())

        module.setBeforeFilter { false }
        val activity = destroyAnActivityAndWait()
        assertTrue("the destroyed activity was not inspected", inspected.isNotEmpty())
        assertTrue(activity.isDestroyed)
    }
}
