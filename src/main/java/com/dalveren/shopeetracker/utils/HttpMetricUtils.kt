/*
 * Supports HTTP performance monitoring: it decides whether to collect metrics and which URLs to
 * watch, and maps network timing data into the monitor's model. All of this is driven by
 * ConfigManager values. The region domain, URL pattern and ping list are computed once and then
 * cached in this object, so later config changes don't reach them.
 */
package com.dalveren.shopeetracker.utils

import app.monitor.BoxManagerImpl
import com.dalveren.monitor.network.model.HttpMetricsData
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.config.ConfigManager
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import net.ixredor.CronetMetricsData
import okhttp3.HttpUrl

internal object HttpMetricUtils {
    private var pingListUrls: Set<String>? = null
    private var pattern: String? = null
    private var domain: String? = null

    /**
     * The domain is cached only when the lookup is non-empty, so a null or empty result is looked
     * up again on the next call; an empty region returns "" and is not cached.
     */
    private fun getDomainWithRegion(region: String): String {
        if (null != domain && domain?.isNotEmpty() == true) {
            return domain ?: ""
        }
        if (region.isEmpty()) return ""
        domain = RegionUtil.getDomainWith(region)
        return domain ?: ""
    }

    private fun getList(): List<String> {
        val result = mutableListOf<String>()
        val configServer = ConfigManager.configInstance
        // A missing locale gives an empty region, so the domain placeholder is replaced with an
        // empty string.
        val region = ShopeeTracker.getInstance().trackingMeta?.locale?.lowercase(Locale.ROOT) ?: ""
        configServer.apmWhitelistUrl.takeIf { it.isNotEmpty() }?.forEach {
            result.add(it.replace("\${domain_root}", getDomainWithRegion(region)))
        }
        return result
    }

    /**
     * Joins the entries into one alternation: entries a and b give .*(a|b).*, which matches any
     * URL containing either entry. Entries are used as raw regex, and an empty list gives .*().*,
     * which matches every URL.
     */
    private fun getPattern(): String {
        return StringBuilder().apply {
            getList().forEach {
                if (isNotEmpty()) {
                    append("|")
                    append(it)
                } else {
                    append(it)
                }
            }
            insert(0, ".*(")
            append(").*")
        }.toString()

    }

    fun convertCronetToHttp(data: CronetMetricsData): HttpMetricsData {
        return HttpMetricsData().apply {
            dnsLookupStart = data.domainLookupStartTime
            dnsLookupEnd = data.domainLookupEndTime
            connectStart = data.connectStartTime
            connectEnd = data.connectEndTime
            secureConnectStart = data.secureConnectionStartTime
            secureConnectEnd = data.secureConnectionEndTime
            requestStart = data.requestStartTime
            requestEnd = data.requestEndTime
            responseStart = data.responseStartTime
            responseEnd = data.responseEndTime
            statusCode = data.statusCode
            dataSize = data.taskBytesReceived
            remoteAddress = data.remoteIp
            success = data.receiveResult == "1"
            uuid = UUID.randomUUID().toString()
            netWorkProviderCode = NetworkUtils.getNetworkOperator(ShopeeTracker.getInstance().context)
            val headers = HashMap<String, String>()
            val headerKeys = ConfigManager.configInstance.apmHttpHeaderKeys
            // Only configured header keys that are present in the response are copied; absent keys
            // are left out rather than stored as empty.
            if (headerKeys.isNotEmpty()) {
                for (it in headerKeys) {
                    val headerVal = data.responseHeader?.get(it)  ?: continue
                    headers[it] = headerVal
                }
            }
            header = headers
            // The endpoint is the host plus the encoded path, so the scheme and query are dropped;
            // an unparsable URL leaves the endpoint unset.
            data.requestUrl?.let { httpUrl ->
                val httpifyUrl= HttpUrl.parse(httpUrl)
                httpifyUrl?.newBuilder()?.build()?.let { newHttpUrl ->
                    endpoint =  "${newHttpUrl.host()}${newHttpUrl.encodedPath()}"
                }

            }

        }
    }

    /**
     * Merges the configured ping URLs with the region ICMP URLs, dropping duplicates and keeping
     * first-seen order; the result is cached on the first call, even when it is empty.
     */
    fun getPingList(): Set<String> {
        if (pingListUrls == null) {
            val result = LinkedHashSet<String>()
            val httpLogic = ConfigManager.configInstance.apmHttpLogic
            val region = httpLogic?.regionIcmpUrls ?: emptyList<String>()
            result.apply {
                addAll(ConfigManager.configInstance.apmPinglistUrl)
                addAll(region)
            }
            pingListUrls = result
        }
        return pingListUrls ?: emptySet()
    }

    fun isHitHttpSamplingRate(): Boolean {
        val httpLogic = ConfigManager.configInstance.apmHttpLogic
        // The rate is a fraction: 0.25 returns true on about one call in four and is logged as
        // 25.0%, and a rate of 1 always returns true.
        val rate = httpLogic?.regionHttpSamplingRate ?: return false //if null skip
        Logger.debug("regionHttpSamplingRate", "sampling rate = ${rate * 100}%")
        return Math.random() < rate //random value, if rate == 0, it will always false
    }

    fun isHitIcmpSamplingRate(): Boolean {
        val httpLogic = ConfigManager.configInstance.apmHttpLogic
        val rate = httpLogic?.regionIcmpSamplingRate ?: return false //if null skip
        Logger.debug("regionIcmpSamplingRate", "sampling rate = ${rate * 100}%")
        return Math.random() < rate //random value, if rate == 0, it will always false
    }

    /**
     * An invalid whitelist entry makes the match false instead of throwing.
     */
    fun isPatternMatch(urlString: String): Boolean {
        return if (pattern.isNullOrEmpty()) {
            pattern = getPattern()
            try {
                Pattern.matches(pattern, urlString)
            } catch (e: Exception) {
                false
            }

        } else try {
            Pattern.matches(pattern, urlString)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Collection is skipped before the tracker is initialized, in processes the box manager
     * excludes, or unless the config flag is true; a null flag counts as disabled.
     */
    fun shouldSkip(): Boolean {
        if (!ShopeeTracker.isInitialized()) {
            return true
        } else if (BoxManagerImpl.isExcludedProcess(ShopeeTracker.getInstance().context)) {
            return true
        }
        return !(ConfigManager.configInstance.apmHttpMetricsEnable ?: false)
    }
}
