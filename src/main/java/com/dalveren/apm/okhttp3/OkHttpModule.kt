/*
 * Hooks network monitoring into OkHttp clients by pairing an event listener factory with an
 * interceptor, both holding the same NetProcess. asmBuild, inject and custom all build these pairs
 * through eventFactory and processInterceptor. asmBuild calls inject only when the listener
 * factory is not already a UrlEventListenerFactory, so a client is not wrapped twice. install
 * registers a debug cache and buttons when the okhttp task is enabled.
 */
package com.dalveren.apm.okhttp3

import android.view.View
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.okhttp.OkHttpApi
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.okhttp3.process.NetProcessInterceptor
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory
import apmnet.RetCodeParser
import apmnet.UrlSplitter
import apmokhttp.OkHttpComponents
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import v30.OkHttpTaskFactory
import apmconfig.ApmConfig
import w30.GsonCodeParser
import x30.UrlEventListenerFactory
import debugbutton.DebugButton
import y30.NetProcess

@SpearImpl
class OkHttpModule : OkHttpApi, ModuleLifecycle {
    /**
     * Passed to every listener factory and interceptor this module creates, so all hooked clients
     * work with this one object.
     */
    private val process = NetProcess()

    private fun eventFactory(
        urlSplitter: UrlSplitter?, eventListenerFactory: EventListener.Factory
    ): EventListener.Factory = UrlEventListenerFactory(process, urlSplitter, eventListenerFactory)

    /**
     * When the caller passes no parser, a new default GsonCodeParser is used.
     */
    private fun processInterceptor(retCodeParser: RetCodeParser?): Interceptor =
        NetProcessInterceptor(process, retCodeParser ?: GsonCodeParser())

    /**
     * Returns false once a factory has been wrapped, so asmBuild does not inject again into an
     * already hooked builder.
     */
    private fun needSetFactory(eventListenerFactory: EventListener.Factory) =
        eventListenerFactory !is UrlEventListenerFactory

    private fun getNetProcessInterceptor(interceptors: List<Interceptor>) =
        interceptors.find { ins -> ins is NetProcessInterceptor }

    override fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        //Whether the request process has been injected.
        if (needSetFactory(eventListenerFactory)) {
            // When a NetProcessInterceptor is already present, it is removed from the list (only
            // if the list is an ArrayList) before injecting; inject then runs in either case.
            getNetProcessInterceptor(interceptors)?.let {
                if (interceptors is ArrayList<Interceptor>) {
                    interceptors.remove(it)
                }
            }
            inject(builder, eventListenerFactory = eventListenerFactory)
        }
        return builder
    }

    override fun custom(
        retCodeParser: RetCodeParser, urlSplitter: UrlSplitter, eventListenerFactory: EventListener.Factory
    ): OkHttpComponents = OkHttpComponents(
        eventFactory(urlSplitter, eventListenerFactory),
        processInterceptor(retCodeParser)
    )

    override fun inject(
        builder: OkHttpClient.Builder, retCodeParser: RetCodeParser?,
        urlSplitter: UrlSplitter?, eventListenerFactory: EventListener.Factory?
    ): OkHttpClient.Builder {
        // A null listener factory falls back to one that yields EventListener.NONE, so the wrapper
        // always has a delegate. The interceptor is appended after any interceptors the builder
        // already has.
        val hooks = OkHttpComponents(eventFactory(urlSplitter, eventListenerFactory ?: EventListener.Factory { EventListener.NONE }), processInterceptor(retCodeParser))
        return builder
            .eventListenerFactory(hooks.eventListenerFactory)
            .addInterceptor(hooks.interceptor)
    }

    override fun install() {
        // The debug cache and both buttons are registered only when the okhttp task is enabled.
        // Each button opens a view keyed by the same "okhttp" name used for the saved cache.
        if (ApmConfig.isTaskEnabled("okhttp")) {
            val api = DebugView.getApi()
            api.saveCache("okhttp", DebugCacheManager())
            val buttons = arrayListOf(
                DebugButton("http history", View.OnClickListener {
                    api.showNetHistory(ApmConfig.context(), "okhttp")
                }),
                DebugButton("http error", View.OnClickListener {
                    api.showNetLog(ApmConfig.context(), "okhttp")
                })
            )
            api.updateButtons(buttons)
        }
    }

    override fun taskFactory(): TaskFactory = OkHttpTaskFactory()

    override fun customGsonParser(codeKey: List<String>) = if (codeKey != null) {
        GsonCodeParser(codeKey)
    } else {
        GsonCodeParser()
    }
}
