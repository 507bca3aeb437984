package com.dalveren.luban.module.block.business

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.util.Printer
import app.context.AppContextHolder
import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.block.BlockType
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.looper.LooperMonitor
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.core.SpearCollector
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.toggle.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start in another test has already installed the monitors
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban"])
class BlockModuleTest {

    @Test
    fun aMainThreadMessageHeldPastTheLagThresholdIsReportedAndAShortOneIsNot() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(app)
        FeatureFlags.apmBlockMonitoring = true
        // the remote config samples every block
        CcmsConfig.blockMonitor = CcmsConfig.BlockMonitor(sampleRate = 100)
        LuBanInit.initFileCache()
        LuBanInit.initSpearCollector()
        // the core finds the real module by its class name and runs its task
        val module = SpearCollector.block
        assertTrue(module.toString(), module is BlockModule)
        assertTrue(SpearCollector.installAndAddTask(module))
        TaskManager.dispatchAllTasks()
        val deadline = System.currentTimeMillis() + 5000
        while (TaskManager.taskMap["BLOCK"] !is BlockTask && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val task = TaskManager.taskMap["BLOCK"]
        assertTrue(task is BlockTask && LooperMonitor.listeners.contains(task))

        // the block files the task hands on, written into the real module's cache directory
        val handedOn = CopyOnWriteArrayList<File>()
        val real = module as BlockModule
        SpearRegistry.register(BlockModuleApi::class.java) {
            object : BlockModuleApi {
                override fun cacheDir() = real.cacheDir()
                override fun fileLock() = real.fileLock()
                override fun reportBlock(type: BlockType, stackTraces: Array<StackTraceElement>, startTime: Long, endTime: Long) {}
                override fun reportBlockData(file: File) { handedOn.add(file) }
                override suspend fun reportExistsData() {}
            }
        }
        // Looper.loop() logs each message to the main looper's printer; Robolectric's looper skips
        // that, so the test logs the two lines around a message the way the looper does; the
        // clock the monitor's delays run on moves only when the test moves it
        val printer = ReflectionHelpers.getField<Printer>(Looper.getMainLooper(), "mLogging")

        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1} null")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        Thread.sleep(300)
        assertEquals(0, handedOn.size)

        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        val until = System.currentTimeMillis() + 3000
        while (handedOn.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1} null")
        assertEquals(1, handedOn.size)
        val json = handedOn[0].readText()
        assertTrue(json, json.contains("\"lag\""))
        assertTrue(json, json.contains("Block"))
    }
}
