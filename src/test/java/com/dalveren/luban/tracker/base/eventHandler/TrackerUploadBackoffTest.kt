package com.dalveren.luban.tracker.base.eventHandler

import android.app.Application
import android.provider.Settings
import app.context.AppContextHolder
import app.tracker3.TrackerHelper
import app.upload6.UploadConfigs
import com.dalveren.luban.tracker.base.eventHandler.TrackerEventStoreTest.Companion.answer
import com.dalveren.luban.tracker.base.eventHandler.TrackerEventStoreTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.holder.ALog
import service.holder.RemoteConfig2
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own (not the store test's): the upload config's backoff is a singleton's state
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban.tracker", "service.holder", "app.tracker3", "app.upload6", "app.upload5"])
class TrackerUploadBackoffTest {

    @Test
    fun aRejectedUploadKeepsTheEventsAndBacksOffHalfTheBatchTwiceTheInterval() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(app)
        AppContextHolder.setApplication(app)
        TrackerHelper.init(false)
        val strategy = UploadConfigs.configs[1]!!

        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            server.soTimeout = 10000
            RemoteConfig2.getInstance().builder.baseUrl = "http://127.0.0.1:${server.localPort}/apms"
            (0..4).forEach { ALog.instance.send("event-$it".toByteArray()) }
            server.accept().use { answer(it, 500) }

            waitFor { strategy.takeIf { it.sendCount == 50 } }
            assertEquals(20, strategy.interval)
            assertEquals(5, CacheManager.queryEvents(1, 100).size)
        }
    }
}
