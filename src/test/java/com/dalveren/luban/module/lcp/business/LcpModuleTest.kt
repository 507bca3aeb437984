package com.dalveren.luban.module.lcp.business

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import app.context.AppContextHolder
import com.dalveren.luban.common.lcp.ViewCollection
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.lcp.ViewTreeTraversal
import com.dalveren.luban.common.utils.screen.ScreenUtils
import com.dalveren.luban.core.SpearCollector
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.lcp.business.sequence.LcpSequence
import com.dalveren.luban.module.lcp.business.sequence.LcpSequenceCollector
import com.dalveren.luban.module.manager.TaskManager
import lcp.tracker.ImageViewTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start in another test has already resolved luban's modules
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban.module.lcp"])
class LcpModuleTest {

    @Test
    fun coreFindsTheLcpModuleByNameAndBuildsItsTask() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        LuBanInit.initSpearCollector()
        // the real module: the core has no fallback for LCP
        val module = SpearCollector.lcp
        assertTrue(module.toString(), module is LcpModule)
        assertTrue(SpearCollector.installAndAddTask(module))
        TaskManager.dispatchAllTasks()
        val deadline = System.currentTimeMillis() + 5000
        while (TaskManager.taskMap["LCP"] !is LcpTask && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(TaskManager.taskMap["LCP"] is LcpTask)
    }

    @Test
    fun aLoadedFullScreenImageIsAFullyPaintedMomentAndNoViewsIsMinusOne() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val width = ScreenUtils().getScreenWidth()
        val height = ScreenUtils().getScreenHeight()
        val image = ImageView(activity).apply {
            setImageDrawable(BitmapDrawable(activity.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        }
        val start = SystemClock.uptimeMillis()

        val painted = LcpSequence(activity, start, "page")
        painted.computeLcp(
            listOf(ViewInfo(0f, 0f, width, height, 0, 0, width, height, image)),
            listOf(ImageViewTracker("test")), start + 40, true
        )
        assertEquals(100, painted.snapshot().moments.single().areaRateInternal)

        val blank = LcpSequence(activity, start, "page")
        blank.computeLcp(emptyList(), listOf(ImageViewTracker("test")), start + 40, true)
        assertEquals(-1, blank.snapshot().moments.single().areaRateInternal)
    }

    @Test
    fun aViewThatEveryCollectionTakesAsALeafIsHandedUpToItsParent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val leaf = ViewInfo(0f, 0f, 10, 10, 0, 0, 10, 10, View(activity))
        val collections = listOf(ViewCollection(LcpSequenceCollector(0L, LcpSequence(activity, 0L, "page"))))
        assertEquals(leaf, ViewTreeTraversal.filterByCondition(collections, { false }, { null }, { leaf }))
    }
}
