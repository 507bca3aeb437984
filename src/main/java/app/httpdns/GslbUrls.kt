package app.httpdns

import foody.vn.deliverynow.R
import okhttp3.HttpUrl

/**
 * The config servers' URLs, read from the settings httpdns_config_url_v1/_v2 (empty by default).
 * Each is the whole URL up to the request time that the caller appends.
 */
object GslbUrls {
    @JvmStatic
    fun buildConfigsUrl(): String = HttpDnsSettings.get(R.string.httpdns_config_url_v1)

    @JvmStatic
    fun buildRemoteConfigUrl(): String = HttpDnsSettings.get(R.string.httpdns_config_url_v2)

    /**
     * True for the host of any configured HTTP DNS URL (config or resolve), which must be looked up
     * by the system resolver; with no URL set no host is known.
     */
    @JvmStatic
    fun isKnownHost(host: String?): Boolean {
        if (host.isNullOrEmpty()) return false
        return listOf(
            buildConfigsUrl(), buildRemoteConfigUrl(),
            ConstURL.buildDefaultResolveUrl(), ConstURL.buildDefaultBatchResolveUrl()
        ).any { hostOf(it).equals(host, ignoreCase = true) }
    }

    /** The host of a URL, "" when it does not parse. */
    internal fun hostOf(url: String): String = HttpUrl.parse(url)?.host() ?: ""
}
