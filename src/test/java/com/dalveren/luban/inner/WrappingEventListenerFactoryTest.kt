package com.dalveren.luban.inner

import android.app.Application
import com.dalveren.luban.LuBanAsm
import com.dalveren.luban.common.network.OkHttpEventListenerWrapper
import com.dalveren.luban.threads.NonFatalExceptionHandler
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
// the luban.inner sandbox, away from the app's start: the test adds listeners to luban's shared OkHttp listener and sets the
// non-fatal listener, which the app's start and the module tests also use
@Config(
    application = Application::class,
    instrumentedPackages = ["com.dalveren.luban.inner"]
)
class WrappingEventListenerFactoryTest {

    private class Recorder(private val name: String, private val heard: MutableList<String>) : EventListener() {
        override fun callStart(call: Call) {
            heard.add("$name callStart")
        }

        override fun callEnd(call: Call) {
            heard.add("$name callEnd")
        }
    }

    // the app's client builder hands its event listener factory to luban's hook, as the
    // OkHttp initializer does
    private fun call(originalFactory: EventListener.Factory) {
        val client = OkHttpClient.Builder()
            .eventListenerFactory(LuBanAsm.getOkHttpEventListenerFactory(originalFactory))
            // stands for the server
            .addInterceptor(Interceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":0}")).build()
            })
            .build()
        client.newCall(Request.Builder().url("https://api.example.com/v1/orders").build()).execute().use {
            assertEquals("{\"code\":0}", it.body()!!.string())
        }
    }

    @Test
    fun eachEventOfACallReachesTheAppsListenerAndThenLubansListeners() {
        val heard = CopyOnWriteArrayList<String>()
        val recorder = Recorder("luban", heard)
        OkHttpEventListenerWrapper.addEventListener(recorder)
        try {
            call(EventListener.Factory { Recorder("app", heard) })
        } finally {
            OkHttpEventListenerWrapper.eventListeners.remove(recorder)
        }

        assertEquals(listOf("app callStart", "luban callStart", "app callEnd", "luban callEnd"), heard)
    }

    @Test
    fun aLubanListenerThatThrowsIsReportedAsNonFatalAndTheOthersStillHearTheCall() {
        val heard = CopyOnWriteArrayList<String>()
        val nonFatals = CopyOnWriteArrayList<Throwable>()
        NonFatalExceptionHandler.setListener { nonFatals.add(it) }
        val broken = object : EventListener() {
            override fun callStart(call: Call) = throw IllegalStateException("broken monitor")
        }
        OkHttpEventListenerWrapper.addEventListener(broken)
        val recorder = Recorder("luban", heard)
        OkHttpEventListenerWrapper.addEventListener(recorder)
        try {
            call(EventListener.Factory { Recorder("app", heard) })
        } finally {
            OkHttpEventListenerWrapper.eventListeners.remove(broken)
            OkHttpEventListenerWrapper.eventListeners.remove(recorder)
        }

        assertEquals(listOf("app callStart", "luban callStart", "app callEnd", "luban callEnd"), heard)
        assertEquals(listOf("broken monitor"), nonFatals.map { it.message })
    }
}
