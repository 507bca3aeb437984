/*
 * Implements OkHttpApi so that nothing is added to any client. asmBuild and inject return the
 * builder they received untouched, and custom ignores the parser, splitter and factory passed in.
 * customGsonParser is inherited unchanged from the interface.
 */
package com.dalveren.apm.base.api.okhttp

import apmnet.RetCodeParser
import apmnet.UrlSplitter
import apmokhttp.OkHttpComponents
import com.dalveren.android.spear.SpearNoop
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@SpearNoop
class OkHttpNoop : OkHttpApi {
    override fun custom(
        retCodeParser: RetCodeParser,
        urlSplitter: UrlSplitter,
        eventListenerFactory: EventListener.Factory
    ): OkHttpComponents {
        // Listener that records nothing and an interceptor that just passes the request on
        return OkHttpComponents(
            EventListener.Factory { object : EventListener() {} },
            Interceptor { chain -> chain.proceed(chain.request()) }
        )
    }

    override fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        // Returned as is, so the given eventListenerFactory and interceptors are never attached to
        // the builder.
        return builder
    }

    override fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: RetCodeParser?,
        urlSplitter: UrlSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): OkHttpClient.Builder {
        // The optional parser, splitter and factory are ignored here, null or not.
        return builder
    }
}
