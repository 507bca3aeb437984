/*
 * Fetches the version-1 server config over HTTP, turns it into DnsConfigData and persists it
 * through the base class cache. requestConfig fetches at once when forced. Otherwise it reads the
 * cached copy first and skips the fetch while that copy's age is below its
 * configQueryIntervalSecond. The fetch is asynchronous: its callback clears fetchState and hands a
 * 200 body to applyConfig, which parses, publishes to the DnsManager listener, validates, stamps
 * lastUpdateTime and saves. loadCachedConfig goes through loadFromCache, whose background parse
 * ends in the same onConfigParsed.
 */
package app.serverconfig

import android.text.TextUtils
import httpdns.client.OkHttpClientManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.net.dns.DnsManager
import app.httpdns.DataValidator
import app.httpdns.GslbUrls
import app.httpdns.HttpDnsLog
import app.httpdns.JsonUtil2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import dns.response.DnsConfigData
import dns.response.ServerConfigV1Response
import java.io.IOException

class RemoteConfigV1 : RemoteConfigBase(), RemoteConfigSource {

    /**
     * Last parsed response, kept so applyConfig can stamp its lastUpdateTime and serialize it back
     * to the cache.
     */
    @Volatile
    private var parsedConfig: ServerConfigV1Response? = null

    override fun getCacheKey(): String = "server_config_v1"

    override fun applyConfig(configData: String, defaultConfig: Boolean) {
        // Unparseable input returns without touching state. Otherwise the config becomes current
        // and reaches the listener before DataValidator runs, so validation only decides whether
        // it is persisted; defaultConfig true skips persisting.
        val response = JsonUtil2.fromJson(configData, ServerConfigV1Response::class.java) ?: return
        onConfigParsed(response)

        if (!DataValidator.isValidConfig(currentConfig)) {
            HttpDnsLog.error(TAG, "load config verify failure")
            return
        }

        if (defaultConfig) return

        // This timestamp is what requestConfig later compares against configQueryIntervalSecond.
        parsedConfig?.lastUpdateTime = System.currentTimeMillis()
        val json = JsonUtil2.toJson(parsedConfig)
        if (json != null) {
            saveLocalConfig(json)
        }
    }

    override fun onConfigParsed(response: Any?) {
        parsedConfig = response as ServerConfigV1Response
        val resp = parsedConfig ?: return
        // A fresh DnsConfigData is built on each parse instead of mutating the old one, so readers
        // of currentConfig see one whole config.
        this.currentConfig = DnsConfigData(
            resp.serverIPs,
            resp.degradePeriodSecond,
            resp.supportDomains,
            null,
            resp.freqLimit,
            resp.configQueryIntervalSecond,
            resp.lastUpdateTime
        )
        val listener = DnsManager.getInstance().listener
        listener?.onConfigUpdated(currentConfig)
    }

    /**
     * Synchronized so two callers cannot both pass canFetch before fetchRemoteConfig sets
     * fetchState to 1.
     */
    @Synchronized
    override fun requestConfig(force: Boolean) {
        if (!canFetch()) return

        if (force) {
            fetchRemoteConfig()
            HttpDnsLog.debug(TAG, "force update config")
            return
        }

        val startTime = System.currentTimeMillis()

        // A missing or unparseable cache falls through to a fetch. Example: saved 600 s ago with
        // configQueryIntervalSecond 900 skips the fetch; with 300 it fetches.
        val cachedData = readLocalConfig()
        if (cachedData != null) {
            val parsed = JsonUtil2.fromJson(cachedData, ServerConfigV1Response::class.java)
            if (parsed != null) {
                val elapsed = System.currentTimeMillis() - parsed.lastUpdateTime
                // Integer division truncates, so 1999 ms counts as 1 s.
                val intervalSeconds = elapsed / 1000
                HttpDnsLog.debug(
                    "ServerConfigBase",
                    " interval[$intervalSeconds] server config last update time::${parsed.lastUpdateTime}"
                )
                if (intervalSeconds < parsed.configQueryIntervalSecond) {
                    val costTime = System.currentTimeMillis() - startTime
                    HttpDnsLog.debug(
                        "ServerConfigBase",
                        " time interval[$intervalSeconds] < configFetchIntervalLimit [${parsed.configQueryIntervalSecond}], not request config, time:[$costTime]"
                    )
                    return
                }
            }
        }
        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig() {
        val curTime = System.currentTimeMillis() / 1000
        // The current time in seconds is appended to the base URL; an empty base URL returns
        // before fetchState is touched.
        val url = GslbUrls.buildConfigsUrl().ifEmpty { return } + curTime

        HttpDnsLog.debug(TAG, "start request config ")
        // Set before the request is built; both callbacks set it back to 0.
        fetchState = 1

        val requestBuilder = Request.Builder()
            .url(url)
        val headers = OkHttpClientManager.buildHeaders(url)

        for (key in headers.keys) {
            // Headers with a null value are skipped; every other header from buildHeaders is
            // added.
            val value = headers[key] ?: continue
            requestBuilder.addHeader(key, value)
        }

        val request = requestBuilder.build()
        val httpClient = OkHttpClientManager.getClient() ?: return

        // FirebasePerfOkHttpClient.enqueue runs the call asynchronously with Firebase performance
        // tracing, so the callbacks run on an OkHttp thread.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request) ?: return, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                fetchState = 0
                HttpDnsLog.error(
                    TAG,
                    "request config exception message:${e.message}"
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // Cleared for every response, so a non-200 status leaves the config unchanged and
                // lets the next requestConfig proceed.
                fetchState = 0
                if (response.code() == 200) {
                    val responseData = response.body()?.string() ?: return
                    HttpDnsLog.debug(
                        TAG,
                        "[response] config data: \n$url\n$responseData"
                    )
                    if (!TextUtils.isEmpty(responseData)) {
                        applyConfig(responseData, false)
                    }
                }
            }
        })
    }

    /**
     * The cache is parsed as ServerConfigV1Response and delivered to onConfigParsed.
     */
    override fun loadCachedConfig() {
        loadFromCache(ServerConfigV1Response::class.java)
    }

    override fun isHostAllowed(host: String): Boolean {
        return isHostInWhitelist(host)
    }

    override val config: DnsConfigData?
        get() = currentConfig

    companion object {
        private const val TAG = "ServerConfigV1"
    }
}
