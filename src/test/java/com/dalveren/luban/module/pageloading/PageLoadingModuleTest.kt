package com.dalveren.luban.module.pageloading

import android.app.Application
import com.dalveren.luban.api.pageloading.PageLoadingModuleApi
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.pageloading.business.PageLoadingMetrics
import com.dalveren.luban.module.pageloading.business.PageLoadingModule
import com.dalveren.luban.module.pageloading.business.PageLoadingTask
import com.dalveren.luban.module.pageloading.business.PageLoadingTaskFactory
import com.dalveren.luban.module.pageloading.business.RnMessageCollector
import com.dalveren.luban.module.pageloading.data.PageLoadingInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageLoadingModuleTest {

    @Test
    fun coreResolvesThePageLoadingModuleAndItHandsOutItsTask() {
        LuBanInit.initSpearCollector()
        val module = SpearRegistry.obtain(PageLoadingModuleApi::class.java)
        assertTrue(module is PageLoadingModule)
        val task = (module as PageLoadingModule).taskFactory().getTask()
        assertTrue(task is PageLoadingTask)
        assertEquals("PAGE_LOADING", task.property.name)
    }

    @Test
    fun aRunTaskTurnsTheMetricsOnAndAPageThresholdWinsOverTheDefault() {
        val config = CcmsConfig.PageMonitor(
            sampleRate = 100,
            screenshotThreshold = CcmsConfig.PageMonitor.ScreenshotThreshold(
                0.8, listOf(CcmsConfig.PageMonitor.ScreenshotThresholdSpecific("home", 0.6))
            )
        )
        val task = PageLoadingTaskFactory(true, false, config).getTask()
        runBlocking { task.run() }

        assertTrue(PageLoadingMetrics.isEnabled())
        assertEquals(100, PageLoadingMetrics.getSampleRate())
        assertEquals(0.6, PageLoadingInfo().apply { pageId = "home" }.mainColorThreshold, 0.0)
        assertEquals(0.8, PageLoadingInfo().apply { pageId = "cart" }.mainColorThreshold, 0.0)
    }

    @Test
    fun anRnErrorTheBridgeSendsIsKeptForThePageReport() {
        (PageLoadingTaskFactory(true, false, null).getTask() as PageLoadingTask).onMessage("RNUE", "render error")
        assertEquals("render error", RnMessageCollector.errorMessages)
    }
}
