package com.dalveren.luban.module.javacrash

import android.app.Application
import android.provider.Settings
import app.context.AppContextHolder
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.javacrash.business.JavaCrashModule
import com.dalveren.luban.module.javacrash.business.JavaCrashTaskProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start in another test has already installed the monitors
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban"])
class JavaCrashTaskTest {

    @Test
    fun theTaskInstallsAHandlerThatCapturesTheCrashThenChainsToThePreviousOne() {
        // a device always has an android id; the event's common info carries it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        LuBanInit.initFileCache()
        // the core finds the Java crash module by its class name
        LuBanInit.initSpearCollector()
        val module = SpearRegistry.obtain(JavaCrashModuleApi::class.java)
        assertTrue(module is JavaCrashModule)

        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // stands for the platform's handler, which would end the process
        val chained = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> chained.add(e) }
        try {
            runBlocking { JavaCrashTaskProvider(true, null).getTask().run() }
            val boom = IllegalStateException("boom")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), boom)

            assertEquals(listOf<Throwable>(boom), chained)
            // the crash was converted into a report file of the module's cache folder
            val saved = module!!.cacheDir()!!.directory.walk().filter { it.name.endsWith("_M.json") }.toList()
            assertEquals(1, saved.size)
            assertTrue(saved[0].readText().contains(IllegalStateException::class.java.name))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
