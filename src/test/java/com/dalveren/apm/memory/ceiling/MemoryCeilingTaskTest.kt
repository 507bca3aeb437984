package com.dalveren.apm.memory.ceiling

import android.app.Application
import apmconfig.ApmConfig
import com.dalveren.apm.filecache.service.FileCacheService
import kotlinx.coroutines.runBlocking
import lowmemory.LowMemoryEvent
import moduleconfig.BaseModuleConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.memory.ceiling"])
class MemoryCeilingTaskTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApmConfig.init(app)
        FileCacheService.init(app)
    }

    private fun heapRateToldAfterOneRun(threshold: Int): Double {
        ApmConfig.setRemoteConfig(ApmConfig.RemoteConfig(mapOf("memory_ceiling" to BaseModuleConfig(threshold = threshold))))
        val module = MemoryCeilingModule()
        var told = -1.0
        module.lowMemoryObserver.listeners.add(LowMemoryEvent { _, rate, _ -> told = rate })
        runBlocking { module.taskFactory().create().execute() }
        return told
    }

    @Test
    fun aHeapOverTheCeilingIsToldToTheLowMemoryListeners() {
        val rate = heapRateToldAfterOneRun(threshold = 0)
        assertTrue(rate > 0.0 && rate <= 1.0)
    }

    @Test
    fun aHeapUnderTheCeilingIsNotTold() {
        assertEquals(-1.0, heapRateToldAfterOneRun(threshold = 100), 0.0)
    }
}
