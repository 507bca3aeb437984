package com.dalveren.luban.module.fps

import android.app.Application
import app.fps.monitor.FpsHandler
import app.fps.monitor.FrameManager
import app.fps.monitor.FrameRateConfig
import com.dalveren.luban.common.fps.collectors.VarSmoothRateCalculator
import com.dalveren.luban.api.fps.FpsModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.fps.business.FpsModule
import com.dalveren.luban.module.fps.business.FpsTask
import com.dalveren.luban.module.fps.business.monitors.FrameMonitorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FpsModuleTest {

    @Test
    fun coreCreatesTheFpsModuleWithItsFpsTask() {
        // the core registers FpsModuleApi by class name and finds the real module by reflection
        LuBanInit.initSpearCollector()
        val module = SpearRegistry.obtain(FpsModuleApi::class.java)
        assertTrue(module is FpsModule)
        val holder = (module as FpsModule).taskFactory()
        assertEquals("FPS", holder.property.name)
        assertTrue(holder.getTask() is FpsTask)
    }

    @Test
    fun aShortScrollFrameCountsAsOneFullFrameInterval() {
        val monitor = FrameMonitorImpl(emptyList())
        monitor.onFrame(1_000_000L, 0, 0L, 1_000_000L, true)
        assertEquals(FpsHandler.frameIntervalNanos, monitor.scrollDuration)
    }

    @Test
    fun aFiftyMillisecondFrameSkipsTwoFramesAtSixtyHertz() {
        assertEquals(2, with(FrameManager) { 50_000_000L.calcSkippedFrames(16_666_667L) })
    }

    @Test
    fun aRestartedVariableRateCollectorStartsWithNoFrames() {
        FrameRateConfig.frameRates = listOf(1f, 2f)
        val collector = VarSmoothRateCalculator(false)
        collector.onFrame(16_666_667L, 0, System.nanoTime(), false)
        collector.stop()
        collector.start()
        FrameRateConfig.frameRates = emptyList()
        assertEquals(0L, collector.snapshot().sum())
    }
}
