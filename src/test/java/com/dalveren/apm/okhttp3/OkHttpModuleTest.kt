package com.dalveren.apm.okhttp3

import android.app.Application
import android.os.Looper
import apmconfig.ApmConfig
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.net.meta.OkHttpCache
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.solmevan.SolmeVanManager
import com.sun.net.httpserver.HttpServer
import foody.vn.deliverynow.initializer.FoodyOkHttpClientInitializer
import http.HttpClientManager
import kotlinx.coroutines.runBlocking
import netinfo.NetInfo
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import startup.StartupSignals
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// kept away from the app's start, which fills the same APM singletons; shares the sandbox of an
// unrelated test (VideoChromeClientTest), as the suite is at Robolectric's sandbox limit
@Config(application = Application::class, instrumentedPackages = ["appconfig2"])
class OkHttpModuleTest {

    @Test
    fun aRequestThroughTheAppsClientIsRecordedByTheNetworkMonitor() {
        val app = RuntimeEnvironment.getApplication()
        ApmConfig.init(app)
        FileCacheService.init(app)
        SolmeVanManager.init(app)
        StartupSignals.markTaskReady()
        // the initializer's dependencies start SoLoader, which reads the app's native library folder
        app.applicationInfo.nativeLibraryDir = app.filesDir.absolutePath
        // the app's start hands its context on to the network layer's preferences
        core.AppContextHolder.init(app)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/ping") { exchange ->
            val body = "{\"code\":0}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            FoodyOkHttpClientInitializer().create(app)
            val url = "http://127.0.0.1:${server.address.port}/api/ping"
            HttpClientManager.getClient().newCall(Request.Builder().url(url).build()).execute().use {
                assertEquals(200, it.code())
            }

            val deadline = System.currentTimeMillis() + 10_000
            var recorded: NetInfo? = null
            while (recorded == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                recorded = runBlocking { OkHttpCache.drainRecords() }?.getRecords()?.firstOrNull { it.url == url }
            }
            assertTrue("the request was not recorded", recorded != null)
            assertEquals("okhttp", recorded!!.library)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aCallThatUsesUpItsConnectAndReadTimeoutsIsMarkedAsATimeout() {
        fun infoAfter(millis: Long): NetProcessInfo {
            val info = NetProcessInfo(NetInfo("okhttp", "https://api.example.com/a", "api.example.com", "GET", "1"))
            info.connectTimeout = 10_000
            info.readTimeout = 15_000
            info.writeTimeout = -1
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
            info.netInfo.markCost()
            info.markTimeoutError()
            return info
        }
        // no call timeout: the budget is connect + read, 25 s
        assertEquals(0, infoAfter(24_999).netInfo.errorType)
        assertEquals(1, infoAfter(25_000).netInfo.errorType)
    }
}
