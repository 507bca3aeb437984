/*
 * Declares the OkHttp service. asmBuild and inject each take a client builder and return a
 * builder, while custom bundles a return-code parser, URL splitter and event listener factory into
 * OkHttpComponents. customGsonParser has a default body, so implementations need not provide it.
 */
package com.dalveren.apm.base.api.okhttp

import apmnet.RetCodeParser
import apmnet.UrlSplitter
import apmokhttp.OkHttpComponents
import com.dalveren.android.spear.SpearService
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@SpearService
interface OkHttpApi {
    fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder

    /**
     * The three optional arguments default to null so callers may pass only the builder. Overrides
     * inherit these defaults and cannot redeclare them.
     */
    fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: RetCodeParser? = null,
        urlSplitter: UrlSplitter? = null,
        eventListenerFactory: EventListener.Factory? = null
    ): OkHttpClient.Builder

    fun custom(
        retCodeParser: RetCodeParser,
        urlSplitter: UrlSplitter,
        eventListenerFactory: EventListener.Factory
    ): OkHttpComponents

    /**
     * By default the returned parser yields no return code for any response.
     */
    fun customGsonParser(codeKey: List<String>): RetCodeParser {
        // codeKey is not read by this default body, and each call returns a new parser object.
        return object : RetCodeParser {
            override fun parseRetCode(
                response: Response,
                httpUrl: String,
                httpMethod: String
            ): Int? {
                return null
            }
        }
    }
}
