package com.dalveren.luban.module.nativecrash

import android.app.Application
import android.provider.Settings
import app.context.AppContextHolder
import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.nativecrash.business.NativeCrashCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import task.factory.TaskFactoryProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeCrashCaptureTest {

    @Test
    fun aCrashThatTheNativeLibraryReportsIsSavedAsAReportFile() {
        val app = RuntimeEnvironment.getApplication()
        // a device always has an android id; the event's common info carries it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(app)
        LuBanInit.initFileCache()
        // the core finds the native crash module by its class name
        LuBanInit.initSpearCollector()
        val module = SpearRegistry.obtain(NativeCrashModuleApi::class.java)!!
        // the task the module hands the core takes the library's crash callback
        (module as TaskFactoryProvider).taskFactory()!!.getTask()

        // what the native library calls (JNI entry point) once it has dumped a crash
        val nativeLog = File(app.cacheDir, "crash_native.log").apply { writeText("backtrace:\n#00 pc 0001 libapp.so") }
        val frame = PortalInfo.StacktraceElement().apply {
            method = "crashHere"
            file = "libapp.so"
        }
        NativeCrashCommon.onNativeCrash(true, "main", "SIGSEGV", "segmentation fault", nativeLog.path, listOf(frame), null)

        val saved = module.cacheDir()!!.directory.walk().filter { it.name.endsWith("_M.json") }.toList()
        assertEquals(1, saved.size)
        val json = saved[0].readText()
        assertTrue(json.contains("SIGSEGV"))
        assertTrue(json.contains("crashHere"))
    }
}
