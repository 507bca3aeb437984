/*
 * Holds the DNS config built from the last parsed server response, plus the shared plumbing around
 * it. That plumbing is a copy kept in preferences through XorCodec under a key each subclass
 * chooses, a gate that decides whether a network fetch may start, and a domain whitelist lookup.
 * Subclasses supply getCacheKey and onConfigParsed, and currentConfig is what isHostInWhitelist
 * and outside readers see. loadFromCache acts once per instance: it decodes the stored string and
 * parses it on TaskExecutor, or calls InnerConfigLoader.applyInnerConfig when nothing is stored.
 * Subclasses set fetchState to 1 while a request is in flight.
 */
package app.serverconfig

import android.text.TextUtils
import httpdns.client.OkHttpClientManager
import by.InnerConfigLoader
import app.net.dns.DnsManager
import executor.TaskExecutor
import app.httpdns.HttpDnsLog
import app.httpdns.JsonUtil2
import app.httpdns.NetworkUtil
import app.httpdns.PrefsUtil
import app.httpdns.XorCodec
import dns.response.DnsConfigData

abstract class RemoteConfigBase {

    /**
     * Volatile so a config replaced on a callback or executor thread is seen by threads checking
     * hosts; only this class and subclasses may replace it.
     */
    @Volatile
    var currentConfig: DnsConfigData? = null
        protected set

    /**
     * Volatile because an HTTP callback thread resets it while requestConfig reads it through
     * canFetch.
     */
    @Volatile
    protected var fetchState: Int = 0  // 0: idle, 1: fetching

    /**
     * Set once and never reset, so the cache is read at most once per instance.
     */
    private var cacheLoaded = false

    /**
     * With no config yet, or no domain list in it, every host is rejected; matching is exact list
     * membership.
     */
    protected fun isHostInWhitelist(host: String): Boolean {
        try {
            val cfg = currentConfig ?: return false
            val domains = cfg.supportDomains ?: return false
            return domains.contains(host)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Check if fetching is allowed under current conditions.
     */
    protected fun canFetch(): Boolean {
        // A disabled manager or missing HTTP client rejects without logging; the fetch status is
        // logged before the network check.
        if (!DnsManager.getInstance().isEnabled()) {
            return false
        }

        if (OkHttpClientManager.getClient() == null) {
            return false
        }

        val status = fetchState
        val currentThread = Thread.currentThread()
        HttpDnsLog.debug(
            TAG,
            "request server config | status [$status] Thread[${currentThread.id}]"
        )

        if (!NetworkUtil.isNetworkAvailable()) {
            HttpDnsLog.debug(
                TAG,
                "request server config network disconnect, request abort  "
            )
            return false
        }

        // Refuses while state is 1, so overlapping callers do not start a second request.
        return fetchState != 1
    }

    protected abstract fun getCacheKey(): String

    /**
     * Returns null when nothing is stored under the key or when decoding throws; a decode failure
     * is logged, not rethrown.
     */
    protected fun readLocalConfig(): String? {
        val encoded = PrefsUtil.getString(getCacheKey(), "")
        if (TextUtils.isEmpty(encoded)) return null

        var result: String? = null
        try {
            result = XorCodec.decodeXorBase64(encoded)
        } catch (e: Exception) {
            HttpDnsLog.error(
                TAG,
                "decrypt getLocalServerConfig exception!!!"
            )
        }
        return result
    }

    /**
     * Loads the locally cached config once.
     * Flow: PrefsUtil.getString(cacheKey) -> XorCodec.decodeXorBase64 -> parse JSON -> onConfigParsed
     */
    fun loadFromCache(responseClass: Class<*>) {
        if (cacheLoaded) {
            return
        }
        // Marked before parsing, so a second call returns even if the first parse produced
        // nothing.
        cacheLoaded = true

        parseCachedConfig(responseClass)
        // Called on the first load whether or not cached data was found.
        InnerConfigLoader.runInBackground()
    }

    protected fun parseCachedConfig(responseClass: Class<*>) {
        val cacheData = readLocalConfig()
        if (!TextUtils.isEmpty(cacheData)) {
            // Parsing and onConfigParsed run on TaskExecutor, so currentConfig may still be unset
            // when this method returns.
            TaskExecutor.execute(Runnable {
                val parsed = JsonUtil2.fromJson(cacheData, responseClass)
                onConfigParsed(parsed)
            })
            return
        }
        // Only reached when the cache is empty or could not be decoded.
        InnerConfigLoader.applyInnerConfig()
    }

    protected fun saveLocalConfig(data: String) {
        // Empty data is skipped so it never overwrites a stored config; if encoding throws, the
        // error is logged and the previous entry stays.
        if (TextUtils.isEmpty(data)) return

        try {
            val encoded = XorCodec.encodeXorBase64(data)
            PrefsUtil.putString(getCacheKey(), encoded)
        } catch (e: Exception) {
            HttpDnsLog.error(
                TAG,
                "decrypt saveLocalServerConfig $data exception!!!"
            )
        }
    }

    protected abstract fun onConfigParsed(response: Any?)

    companion object {
        private const val TAG = "ServerConfigBase"
    }
}
