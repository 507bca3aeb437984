/*
 * Fetches, validates, stores and serves the HTTP DNS part of a remote server config.
 * requestConfig(force) decides whether to fetch, throttling by the lastUpdateTime in the local
 * copy, and requestConfig() sends the request asynchronously. A 200 body goes through applyConfig,
 * where onConfigParsed builds the DnsConfigData kept in currentConfig and notifies the DnsManager
 * listener; non-default configs are then validated, stamped and saved. isHostAllowed answers per
 * host from currentConfig.
 */
package app.serverconfig

import android.text.TextUtils
import app.httpdns.DataValidator
import app.httpdns.GslbUrls
import app.httpdns.HttpDnsLog
import app.httpdns.JsonUtil2
import app.net.dns.DnsManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dns.response.DnsConfigData
import dns.response.ServerConfigV2Response
import httpdns.client.OkHttpClientManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ServerConfigV2 : RemoteConfigBase(), RemoteConfigSource {

    /**
     * Written on the OkHttp callback thread; volatile makes the latest response visible to other
     * threads.
     */
    @Volatile
    private var serverConfig: ServerConfigV2Response? = null

    /**
     * Anything that is not a ServerConfigV2Response is ignored; a response without
     * result.dnsHttpdns still replaces serverConfig but leaves currentConfig unchanged.
     */
    override fun onConfigParsed(config: Any?) {
        val serverConfigResponse = config as? ServerConfigV2Response

        serverConfigResponse?.let {
            serverConfig = it

            it.result?.dnsHttpdns?.let {
                val dnsConfig = DnsConfigData(
                    it.serverIPs,       // server ips
                    it.degradePeriodSecond,     // degrade period second
                    it.supportRootDomains,      // support root domains
                    it.notSupportDomains,       // not support domains
                    it.freqLimit,      // limit frequency
                    it.configQueryIntervalSecond,       // config query interval second
                    it.lastUpdateTime)

                currentConfig = dnsConfig

                // Notify the listener of the new config
                DnsManager.getInstance().listener?.onConfigUpdated(currentConfig)
            }
        }
    }

    override fun applyConfig(configData: String, defaultConfig: Boolean) {
        val serverConfigResponse = JsonUtil2.fromJson(configData, ServerConfigV2Response::class.java)

        // Configs that fail to parse, report success false or have no result are dropped without
        // touching any state.
        if (serverConfigResponse != null && serverConfigResponse.success && serverConfigResponse.result != null) {
            onConfigParsed(serverConfigResponse)

            // Validation runs on the DnsConfigData just built by onConfigParsed; a failing config
            // is logged and not saved.
            if (!DataValidator.isValidConfig(currentConfig)) {
                HttpDnsLog.error("ServerConfigV2", "load config verify failure")
                return
            }

            // Default configs are applied but never written back, so they get no fresh fetch time.
            if (defaultConfig) {
                return
            }

            // This save time becomes lastUpdateTime in the stored JSON, which requestConfig(false)
            // compares with configQueryIntervalSecond.
            serverConfig?.result?.dnsHttpdns?.lastUpdateTime = System.currentTimeMillis()

            val configJson = JsonUtil2.toJson(serverConfig)

            configJson?.let { saveLocalConfig(configJson) }
        }
    }

    /**
     * Locked so concurrent callers run the checks and the enqueue one at a time; the response
     * arrives later, outside the lock.
     */
    @Synchronized
    override fun requestConfig(force: Boolean) {
        if (!canFetch()) {
            return
        }

        if (force) {
            HttpDnsLog.debug("ServerConfigV2", "force update config")
            requestConfig()
            return
        }
        else {
            val stubstart1: Long = System.currentTimeMillis()

            // With no local copy, or one lacking result.dnsHttpdns, no throttle applies and a
            // fetch follows.
            var config = readLocalConfig()

            config?.let {
                val response = JsonUtil2.fromJson(it, ServerConfigV2Response::class.java)
                response?.result?.dnsHttpdns?.also {dnsHttpDns ->
                    val interval: Long = (System.currentTimeMillis() - dnsHttpDns.lastUpdateTime) / 1000

                    HttpDnsLog.debug(TAG, " interval[$interval] " + "server config last update time::" + dnsHttpDns.lastUpdateTime)

                    // Example: saved 600000 ms ago gives interval 600; with
                    // configQueryIntervalSecond 3600 this returns without fetching.
                    if (interval < dnsHttpDns.configQueryIntervalSecond) {
                        HttpDnsLog.debug(TAG, " time interval[$interval]" + " < configFetchIntervalLimit [" +
                                                      dnsHttpDns.configQueryIntervalSecond + "], " + "don't request config, stub1 ["
                                                      + (System.currentTimeMillis() - stubstart1) + "]")
                        return
                    }
                }
            }
        }

        requestConfig()
    }

    /**
     * An exact match in notSupportDomains returns false first; otherwise any supportDomains entry
     * the host ends with allows it, e.g. api.example.com with example.com. No config or no match
     * gives false.
     */
    override fun isHostAllowed(host: String): Boolean {
        currentConfig?.let {

            if (it.notSupportDomains?.contains(host) == true) {

                HttpDnsLog.debug("ServerConfigV2", "host:$host in not support domains, use local dns")

                return false
            }

            // Hosts ending with a supported domain are resolved here
            it.supportDomains?.let { supportDomains ->
                for (domain in supportDomains) {
                    if (host.endsWith(domain)) {
                        HttpDnsLog.debug("ServerConfigV2", "host:$host in support domains")
                        return true
                    }
                }
            }
        }

        return false
    }

    fun requestConfig() {

        // Epoch seconds are appended to the base URL as they are, so every request URL differs.
        val time = System.currentTimeMillis() / 1000

        // An empty base URL ends the call before fetchState changes or any request is built.
        val url: String = GslbUrls.buildRemoteConfigUrl().ifEmpty { return } + time

        HttpDnsLog.debug("ServerConfigV2", "start request config ")

        // Marks a fetch in progress; both callbacks reset it to 0.
        fetchState = 1

        val builder: Request.Builder = Request.Builder().url(url)

        val headers: Map<String, String> = OkHttpClientManager.buildHeaders(url)

        for (key in headers.keys) {
            val value = headers[key]

            value?.let {
                builder.addHeader(key, it)
            }
        }

        val request = builder.build()

        val call: Call? = OkHttpClientManager.getClient()?.newCall(request)
        call?.let {
            // The Firebase Performance wrapper enqueues the call and records its network metrics;
            // callbacks run on an OkHttp thread.
            FirebasePerfOkHttpClient.enqueue(it, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    fetchState = 0
                    HttpDnsLog.error("ServerConfigV2", "request config exception message:" + e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    fetchState = 0

                    // Non-200 responses and empty bodies are dropped silently; a non-empty 200
                    // body is applied as a non-default config.
                    if (response.code() == 200) {
                        val data = response.body()?.string()

                        data?.let {
                            HttpDnsLog.debug("ServerConfigV2", "[response] config data: \n$url\n$it")

                            if (!TextUtils.isEmpty(data)) {
                                applyConfig(it, false)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun loadCachedConfig() {
        loadFromCache(ServerConfigV2Response::class.java)
    }

    override fun getCacheKey(): String = CACHE_FILE_NAME

    /**
     * Exposes currentConfig, the DnsConfigData last built by onConfigParsed.
     */
    override val config: DnsConfigData? get() = currentConfig

    companion object {
        private const val TAG = "ServerConfigBase"

        private const val CACHE_FILE_NAME = "server_config_v2"
    }
}
