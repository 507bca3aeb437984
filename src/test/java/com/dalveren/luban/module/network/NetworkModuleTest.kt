package com.dalveren.luban.module.network

import android.app.Application
import android.provider.Settings
import app.context.AppContextHolder
import app.report.DataSender
import com.dalveren.luban.common.network.OkHttpEventListenerWrapper
import com.dalveren.luban.core.SpearCollector
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.NetworkModule
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.toggle.FeatureFlags
import httptask.HttpTask
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.holder.ALog
import tcp.task.RenviViaTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the test sets the report sender and the HTTP report config, which the
// app's start also fills
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban", "net.fendalix", "service.holder", "httptask"])
class NetworkModuleTest {

    @Test
    fun coreFindsTheNetworkModuleByNameAndQueuesTheHttpAndTcpTasks() {
        LuBanInit.initSpearCollector()
        val network = SpearCollector.network
        // the real module, not the NetworkModuleImpl no-op the core falls back to
        assertTrue(network.toString(), network is NetworkModule)

        assertTrue(SpearCollector.installAndAddTask(network))
        TaskManager.dispatchAllTasks()
        val deadline = System.currentTimeMillis() + 5000
        while ((TaskManager.taskMap["HTTP"] !is HttpTask || TaskManager.taskMap["RENVIVIA"] !is RenviViaTask)
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(TaskManager.taskMap["HTTP"] is HttpTask)
        assertTrue(TaskManager.taskMap["RENVIVIA"] is RenviViaTask)
    }

    @Test
    fun anOkHttpCallThroughTheInterceptorAndListenerIsReportedAsOneHttpRecord() {
        // a device always has an android id; the record's common info carries it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val sent = LinkedBlockingQueue<ByteArray>()
        ALog.instance = object : DataSender {
            override fun send(data: ByteArray) {
                sent.add(data)
            }

            override fun trySend(data: ByteArray): Boolean = false
        }
        // the remote toggle for HTTP monitoring, which the app's start reads from its config
        FeatureFlags.apmNetworkMonitoring = true
        // the HTTP task sets the report config and registers the event listener
        runBlocking { NetworkModule().taskFactories().first { it.property.name == "HTTP" }.getTask().run() }

        val url = "https://api.example.com/v1/orders"
        val client = OkHttpClient.Builder()
            .eventListener(OkHttpEventListenerWrapper)
            .addInterceptor(NetworkModule().okhttpInterceptor())
            // stands for the server
            .addInterceptor(Interceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":0}")).build()
            })
            .build()
        client.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code()) }

        val bytes = sent.poll(5, TimeUnit.SECONDS)
        assertNotNull("no record reached the report sender", bytes)
        // the record's text fields travel as plain UTF-8 in the protobuf bytes
        val text = String(bytes!!, Charsets.ISO_8859_1)
        assertTrue(text.contains(url))
        assertTrue(text.contains("apmokhttp"))
        assertTrue(text.contains("application/json"))
    }
}
