/*
 * Sets up the HttpDNS resolver for the app's OkHttp networking and gives access to it. init reads
 * an HttpDnsBridge and configures the HttpDNS singleton with a cache backed by SharedPreferences,
 * a host listener, a logger and its own OkHttpClient. It then starts the resolver and marks the
 * manager initialized. Every accessor checks isEnabled first, so before a successful init, or when
 * the bridge turned it off, they return null or do nothing. refreshDNSConfig applies region and
 * app id from the stored bridge again, then asks HttpDNS to update its server config.
 */
package com.dalveren.android.httpdns

import android.content.SharedPreferences
import core.AppContextHolder
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.httpdns.HttpDNS
import config.HttpDnsLogger
import app.net.dns.CustomDns
import java.util.concurrent.TimeUnit
import dnsapm.HostListener
import app.httpdns.HttpDnsLog
import httpdns.client.HttpDnsHostnameVerifier
import httpdns.client.HttpDnsInterceptor
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import fx.SharedPreferencesProvider
import app.dnscache.DataStore

object HttpDnsManager {

    /**
     * Written only at the end of init, after start, so true means HttpDNS is already running;
     * Volatile lets other threads see the change.
     */
    @Volatile
    var isInitialized: Boolean = false
        private set
    /**
     * Kept so applyBridgeConfig can read region and app id again later; null until init gets past
     * the enable check.
     */
    private var bridgeConfig: HttpDnsBridge? = null
    private val preferences =
        SharedPreferencesProvider.getOrCreatePreferences("HttpDNS")
    /**
     * Handed to HttpDNS in init, with 30-second read and connect timeouts and the HttpDNS hostname
     * verifier.
     */
    private val okHttpClientLazy = lazy {
        OkHttpClient()
            .newBuilder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .hostnameVerifier(HttpDnsHostnameVerifier())
            .build()
    }

    fun init(bridge: HttpDnsBridge) {
        // Returning here leaves isInitialized false, so every accessor below reports disabled.
        if (bridge.enable().not()) {
            LogManager.warn(TAG) { "init() >>> configuration disabled" }
            return
        }
        if (bridge.isProduction().not()) {
            LogManager.warn(TAG) { "init() >>> DEBUG mode" }
            HttpDNS.setTestMode(true)
        }
        HttpDNS.getInstance().init(
            AppContextHolder.context, "HTTPDNS_APP_KEY",
            "HTTPDNS_APP_ID"
        )
        HttpDNS.getInstance().configuration.apply {
            // Only reached when bridge.enable() returned true, so the guard is always enabled
            // here.
            enableGuard(bridge.enable())
            enableRemote(true)
            enableLocal(true)
            setUpStreamHost(bridge.getBackupDomains())
            setAppId(bridge.getAppId())
            setRegion(bridge.getRegion())
            setLocalCache(object : DataStore {
                override fun readData(module: String, dataKey: String): String? {
                    // Entries are grouped by module; for example, module "ip" with dataKey "cache"
                    // is stored under "ip_cache".
                    val key = "${module}_${dataKey}"
                    return preferences.getString(key, null)
                }

                override fun writeData(module: String, dataKey: String, value: String?) {
                    val key = "${module}_${dataKey}"
                    LogManager.debug(TAG) { "write() >>> k: $key, v: $value" }
                    // Passing a null value to putString removes the key, and apply writes
                    // asynchronously.
                    preferences.edit().putString(key, value).apply()
                }
            })
            setHostListener(object : HostListener {
                override fun onDowngrade(host: String?) {
                    LogManager.warn(TAG) { "onDowngrade() >>> $host" }
                }

                override fun onFreqLimit() {
                    LogManager.warn(TAG) { "onFreqLimit()" }
                }

            })
        }
        HttpDNS.getInstance().setOkHttpClient(getOkHttpClient())
        initLogger()
        bridgeConfig = bridge
        // Client, logger and bridgeConfig are all set before start, and isInitialized turns true
        // only afterward, so no caller sees an initialized but unstarted resolver.
        HttpDNS.getInstance().start()
        isInitialized = true
    }

    fun initLogger() {
        // HttpDNS debug logging follows whether the app is debuggable, and its messages go to
        // LogManager with null replaced by an empty string.
        HttpDnsLog.DEBUG = AppContextHolder.getDebuggable()
        HttpDnsLog.setLogger(object : HttpDnsLogger {
            override fun d(tag: String, message: String?) {
                LogManager.debug(tag) { message.orEmpty() }
            }

            override fun e(tag: String, message: String?) {
                LogManager.info(tag) { message.orEmpty() }
            }
        })
    }

    /**
     * Returns null when disabled; otherwise it returns whatever HttpDNS gives for host, which may
     * itself be null.
     */
    fun getIPByDomain(host: String): List<String>? {
        return if (isEnabled()) {
            val ips = HttpDNS.getInstance().getIPByDomain(host)
            LogManager.debug(TAG) { "getIPByDomain() >>> host: $host, ips: $ips" }
            ips
        } else {
            null
        }
    }

    /**
     * Each call creates a new CustomDns, or returns null when disabled.
     */
    fun getOkHttpDns(): Dns? {
        return if (isEnabled()) {
            LogManager.debug(TAG) { "getOkHttpDns()" }
            CustomDns()
        } else {
            null
        }
    }

    fun getOkHttpDnsInterceptor(): Interceptor? {
        return if (isEnabled()) {
            LogManager.debug(TAG) { "getOkHttpDns()" }
            HttpDnsInterceptor()
        } else {
            null
        }
    }

    fun isEnabled(): Boolean {
        // Initialization alone is not enough; the HttpDNS configuration must also report itself
        // enabled.
        return if (isInitialized) {
            val enable = HttpDNS.getInstance().configuration.isEnabled()
            LogManager.debug(TAG) { "hasInit: $isInitialized, enabled: ${HttpDNS.getInstance().configuration.isEnabled()}" }
            enable
        } else {
            false
        }
    }

    fun refreshDNSConfig(forceUpdate: Boolean) {
        if (isEnabled().not()) {
            return
        }
        LogManager.debug(TAG) { "refreshDNSConfig() >>> forceUpdate: $forceUpdate" }
        // 只设置 region 和 appId
        applyBridgeConfig()
        HttpDNS.getInstance().updateServerConfig(forceUpdate)
    }

    fun applyBridgeConfig() {
        // Does nothing until init has stored a bridge; the bridge getters run again, so any values
        // that changed are picked up.
        bridgeConfig?.let { bridge ->
            HttpDNS.getInstance().configuration?.run {
                setRegion(bridge.getRegion())
                setAppId(bridge.getAppId())
            }
        }
    }

    @JvmStatic
    fun getPreferences(): SharedPreferences? {
        return preferences
    }

    fun getOkHttpClient(): OkHttpClient {
        return okHttpClientLazy.value
    }

    private const val TAG = "HttpDnsManager"
}
