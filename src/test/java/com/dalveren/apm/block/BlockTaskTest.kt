package com.dalveren.apm.block

import android.app.Activity
import android.app.Application
import apmconfig.ApmConfig
import block.BlockEvent
import com.dalveren.apm.base.activity.LifecycleManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.block"])
class BlockTaskTest {

    @Test
    fun aMainThreadThatDoesNotAnswerTheWatchdogIsReportedAsBlocked() {
        val app = RuntimeEnvironment.getApplication()
        ApmConfig.init(app)
        LifecycleManager.init(app)
        val module = BlockModule()
        val blocked = CountDownLatch(1)
        var stack = ""
        module.blockObserver.listeners.add(BlockEvent { _, s ->
            stack = s
            blocked.countDown()
        })
        val task = module.taskFactory().create()
        // the watchdog watches only while the app is in the foreground
        Robolectric.buildActivity(Activity::class.java).setup()

        // the main looper is not run while this blocks, so the watchdog's probe stays unanswered
        runBlocking {
            task.onStart()
            task.execute()
        }

        assertTrue(blocked.await(5, TimeUnit.SECONDS))
        assertTrue(stack.contains("BlockTaskTest"))
    }
}
