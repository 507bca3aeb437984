package com.dalveren.luban.module.looper.business

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.util.Printer
import app.context.AppContextHolder
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.looper.LooperMonitor
import com.dalveren.luban.core.SpearCollector
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.looper.business.monitor.MessageMonitor
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.toggle.FeatureFlags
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LooperModuleTest {

    @Test
    fun mainLooperMessagesAreRecordedAndDumpedShortOnesAggregatedLongOnesAsFat() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(app)
        FeatureFlags.apmLooperMonitorOn = true
        // the remote config samples every session and every message
        CcmsConfig.looperMonitor = CcmsConfig.LooperMonitor(sampleRate = 100, messageOn = true, messageSampleRate = 100)
        LuBanInit.initFileCache()
        LuBanInit.initSpearCollector()
        // the core finds the real module by its class name and runs its task
        val module = SpearCollector.looper
        assertTrue(module.toString(), module is LooperModule)
        assertTrue(SpearCollector.installAndAddTask(module))
        TaskManager.dispatchAllTasks()
        val deadline = System.currentTimeMillis() + 5000
        while (LooperMonitor.listeners.none { it is MessageMonitor } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(TaskManager.taskMap["LOOPER"] is LooperTask)
        assertTrue(LooperMonitor.listeners.any { it is MessageMonitor })

        // Robolectric's looper does not log around each message, so the test logs the two lines
        // the way Looper.loop() does; the monitor's clock moves only when the test moves it
        val printer = ReflectionHelpers.getField<Printer>(Looper.getMainLooper(), "mLogging")
        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1} null")
        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {2} null: 0")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        printer.println("<<<<< Finished to Handler (android.os.Handler) {2} null")

        // the module's dump, as the ANR monitor asks for it, writes the recorded queue
        val folder = File(app.cacheDir, "looper-dump").apply { mkdirs() }
        val json = File(folder, "message-queue.json")
        val until = System.currentTimeMillis() + 3000
        while (!(json.exists() && json.readText().contains("FAT")) && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            module!!.dumpMessageQueue(folder.path, false, "", Long.MAX_VALUE)
        }
        val text = json.readText()
        assertTrue(text, text.contains("\"AGGREGATE\""))
        assertTrue(text, text.contains("\"FAT\""))
        assertTrue(text, text.contains("\"wallTime\": 800"))
    }
}
