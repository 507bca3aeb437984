/*
 * Decides whether an OkHttp request may go through Cronet, and adds Cronet interceptors to an
 * OkHttp builder. allowUseCronet needs several conditions in order: FoodCronetManager is
 * initialized, and the config exists, passes the grayscale check and has a host list. The URL must
 * also match no QUIC host entry, and its host must appear in the Cronet host list. Any failed
 * check sends the request back to plain OkHttp and logs the reason.
 */
package com.dalveren.android.quic

import com.dalveren.android.cronet.service.GrayscaleChecker
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.quic.interceptors.CronetBridgeInterceptor
import com.dalveren.android.quic.interceptors.CronetInterceptor
import com.dalveren.android.quic.interceptors.CronetNetworkDelegateInterceptor
import com.dalveren.cronet.tag.CronetTag
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

object CronetUtils {
    /**
     * Calls build() once just to read the configured cookie jar. The new interceptors go after the
     * builder's existing application interceptors, and network interceptors are wrapped in their
     * list order.
     */
    fun interceptWithCronet(okhttpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        // insert cookieJar interceptor for cronet
        okhttpBuilder.interceptors().add(CronetBridgeInterceptor(okhttpBuilder.build().cookieJar()))

        // append a CronetNetworkDelegateInterceptor for each network interceptor
        okhttpBuilder.interceptors().addAll(okhttpBuilder.networkInterceptors().map { CronetNetworkDelegateInterceptor(it) })
        // Last in the application chain, after the bridge and every delegate.
        okhttpBuilder.interceptors().add(CronetInterceptor())

        LogManager.debug("CronetUtils") { "interceptors: ${okhttpBuilder.interceptors().map { "$it\n" }}" }
        return okhttpBuilder
    }

    fun allowUseCronet(request: Request): Boolean {
        // check enable
        val manager = FoodCronetManager
        if (!manager.isInited() || !cronetEnable()) {
            return false
        }

        val url = request.url()
        val host = url.host()

        // check host in cronet host list
        val cronetHostList = manager.getCronetConfigs()?.cronetHosts
                ?: return false
        // Only reached with a non-null host list, and a blacklist hit wins even when the host is
        // listed.
        if (url.isInBlacklist()) {
            LogManager.warn("CronetUtils") { "allowUseCronet() >>> " + url + " is in blacklist, not allow using cronet" }
            return false
        }
        // apply only logs the outcome and returns the contains result unchanged.
        return cronetHostList.contains(host).apply {
            if (this) {
                LogManager.debug("CronetUtils") { "allowUseCronet() >>> [${url}] is using cronet!" }
            } else {
                LogManager.debug("CronetUtils") { "allowUseCronet() >>> [${url}] is using okhttp! not in cronetHost list" }
            }
        }
    }

    fun cronetEnable(): Boolean {
        // check cronet config & grayscale
        FoodCronetManager.apply {
            val config = getCronetConfigs()
            if (config == null) {
                LogManager.debug("CronetUtils") { "allowUseCronet() >>> config is null" }
                return false
            } else if (!GrayscaleChecker.isInGrayscale(config.cronetGrayscalePercent, this.getConfigVersion())) {
                LogManager.debug("CronetUtils") { "allowUseCronet() >>> miss grayscale" }
                return false
            } else if (config.cronetHosts == null) {
                LogManager.debug("CronetUtils") { "allowUseCronet() >>> cronetHost is empty" }
                return false
            }
        }
        return true
    }

    fun HttpUrl.isInBlacklist(): Boolean {
        // True when any entry is a substring of the whole URL string, scheme and path included. A
        // null list means nothing is blacklisted.
        return FoodCronetManager.getQuicHosts()?.find(this.toString()::contains) != null
    }

    fun hasCronetTag(request: Request): Boolean {
        return request.tag(CronetTag::class.java) != null
    }
}
