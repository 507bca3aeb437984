package com.dalveren.luban.module.launch2

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import app.context.AppContextHolder
import app.report.DataSender
import com.dalveren.luban.api.launch2.Launch2ModuleApi
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.launch2.business.Launch2Config
import com.dalveren.luban.module.launch2.business.Launch2Module
import com.dalveren.luban.module.launch2.business.Launch2TaskFactory
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.holder.ALog

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start in another test has already installed the monitors
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban"])
class Launch2ModuleTest {

    @Test
    fun coreResolvesTheLaunch2ModuleAndItHandsOutItsTask() {
        LuBanInit.initSpearCollector()
        val module = SpearRegistry.obtain(Launch2ModuleApi::class.java)
        assertTrue(module is Launch2Module)
        assertEquals("LAUNCH2", (module as Launch2Module).taskFactory().getTask().property.name)
    }

    @Test
    fun aLaunchThatGoesToTheBackgroundIsReportedOnce() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.setApplication(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        val sent = CopyOnWriteArrayList<ByteArray>()
        ALog.instance = object : DataSender {
            override fun send(data: ByteArray) {
                sent.add(data)
            }

            override fun trySend(data: ByteArray): Boolean = false
        }

        val task = Launch2TaskFactory(true, CcmsConfig.Launch2Monitor(sampleRate = 100, delayTime = 60000L)).getTask()
        runBlocking { task.run() }
        // the remote config's delay is the task's timeout
        assertEquals(60000L, Launch2Config.timeout)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = task as ActivityLifecycleListener
        listener.onActivityCreated(activity, null)
        listener.onActivityStarted(activity)
        listener.onActivityStopped(activity)

        val deadline = System.currentTimeMillis() + 5000
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sent.size)
    }
}
