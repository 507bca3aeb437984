/*
 * Sets up the app's network stack around a Cronet service that is looked up through
 * SpearServiceLoader on every use. initCronet hands that service a provider of config, DNS
 * resolver, hosts, cache size and enable flag, then registers two metrics listeners.
 * applyToOkHttpBuilder adds HttpDNS to an OkHttp builder and then lets the service intercept it.
 * Whenever the lookup returns null, that step is silently skipped. Two debug settings, kept in the
 * "debug_config" shared preferences, control the debug overrides.
 */
package foody.vn.deliverynow.cronet

import core.AppContextHolder
import com.pellavio.login.UserManager
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.base.storage.sp.BooleanSpDelegate
import com.dalveren.android.base.storage.sp.IntSpDelegate
import com.dalveren.android.cronet.service.CronetConfig
import com.dalveren.android.cronet.service.CronetConfigProvider
import com.dalveren.android.cronet.service.ICronetService
import com.dalveren.android.cronet.service.QuicPath
import com.dalveren.android.httpdns.HttpDnsManager
import com.dalveren.android.log.impl.LogManager
import com.dalveren.cronet.service.listener.HostResolverListener
import foody.vn.deliverynow.cronet.metrics.cronet.CronetMetricsListener
import foody.vn.deliverynow.cronet.metrics.cronet.QuicMetricsReportListener
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder
import okhttp3.OkHttpClient
import app.spear.SpearServiceLoader

object CronetManager {

    internal fun initCronet() {
        SpearServiceLoader.getImpl(ICronetService::class.java)
            ?.initCronet(object : CronetConfigProvider {
                // In debuggable builds a nonzero cronetDebugMode forces the local config;
                // otherwise the current app config's cronetConfig is used, or a default
                // CronetConfig when that is null.
                override fun getCronetConfig(): CronetConfig {

                    // Only enable for debug mode
                    if (AppContextHolder.isDebuggable()) {
                        // Use a local debug config
                        if (cronetDebugMode != 0) {
                            LogManager.debug("CronetInitTask") { "Force using cronet via debug" }
                            return createCronetConfig()
                        }
                    }

                    // Use the normal flow
                    return AppConfigHolder.getAppConfigManager().getCurrentConfig().cronetConfig ?: CronetConfig()
                }

                override fun getHostResolverListener(): HostResolverListener? {
                    if (HttpDnsManager.isEnabled()) {
                        LogManager.debug("CronetInitTask") { "dnsResolver() >>> use HttpDNS" }
                        return object : HostResolverListener {
                            /**
                             * A null or empty HttpDNS result is reported as null rather than as an
                             * empty array.
                             */
                            override fun lookup(host: String): Array<String>? {
                                val ipList =
                                    HttpDnsManager.getIPByDomain(host)
                                        ?.toTypedArray()
                                if (ipList.isNullOrEmpty())
                                    return null

                                return ipList
                            }
                        }
                    }

                    // With HttpDNS disabled, no resolver listener is provided.
                    return null
                }

                override fun getCronetHosts(): List<String> {
                    return listOf(
                        ServerUrls.getFoodyUrl() + "configapi/api/buyer/configs",
                    )
                }

                // The dual user id is converted with toLongSafely; -1 is returned when
                // getDualUserId gives null.
                override fun getCacheSize() =
                    UserManager.getDualUserId()?.toLongSafely() ?: -1L

                override fun isCronetEnabled(): Boolean {
                    // True only when both the build is debuggable and the persisted debug-log flag
                    // is set.
                    return (AppContextHolder.isDebuggable()
                            && isDebugLogsEnabled)
                }
            })

        // The service is looked up again for each registration, so a missing implementation just
        // skips each call.
        SpearServiceLoader.getImpl(ICronetService::class.java)
            ?.registerCronetEventListener(CronetMetricsListener)
        SpearServiceLoader.getImpl(ICronetService::class.java)
            ?.registerQuicMetricsListener(QuicMetricsReportListener())
    }

    internal fun applyToOkHttpBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // HttpDNS is applied first, then Cronet interception is added to the same builder, which
        // is mutated and returned.
        applyHttpDns(builder)

        SpearServiceLoader.getImpl(ICronetService::class.java)?.interceptWithCronet(builder)
        return builder
    }

    private fun applyHttpDns(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Without an OkHttp Dns the builder is left unchanged, and the DNS interceptor is added
        // only when a Dns was installed.
        HttpDnsManager.getOkHttpDns()
            ?.let { dns ->
                builder.dns(dns)
                LogManager.debug("CronetInitTask") { "obtainDns() >>> using httpDNS()" }
                HttpDnsManager.getOkHttpDnsInterceptor()?.let {
                    LogManager.debug("CronetInitTask") { "obtainDns() >>> added HttpDnsInterceptor" }
                    builder.addInterceptor(it)
                }
            } ?: LogManager.debug("CronetInitTask") { "obtainDns() >>> using default DNS" }
        return builder
    }

    private fun createCronetConfig(): CronetConfig {
        // Mode 1 turns off enableByPath and mode 2 turns off enableByDomain; any other nonzero
        // value keeps both. For example, mode 1 gives CronetConfig(0, allowList, 100, quicHosts).
        val enableByPath = cronetDebugMode != 1
        val enableByDomain = cronetDebugMode != 2
        val defaultPath = "/*"

        val quicHosts: List<QuicPath> = ServerUrls.getServerHosts()
            .map {
                QuicPath(it, "443", "443", listOf(defaultPath))
            }

        return CronetConfig(
            if (enableByPath) 100 else 0,
            AppConfigHolder.getAppConfigManager().getCurrentConfig().httpDNSConfig.getCronetAllowList(),
            if (enableByDomain) 100 else 0,
            quicHosts
        )
    }

    /**
     * The default of 0 leaves the debug override off, so getCronetConfig uses the app config.
     */
    var cronetDebugMode: Int by IntSpDelegate("debug_config", "CRONET_TEST_MODE", 0)
    var isDebugLogsEnabled: Boolean by BooleanSpDelegate("debug_config", "CRONET_DEBUG_LOG_ENABLE", false)
}
