package app.httpdns

import foody.vn.deliverynow.R

/**
 * The resolver's URLs, read from the settings httpdns_resolve_url (v1 GET) and
 * httpdns_batch_resolve_url (v2 POST), empty by default. Each is the whole URL on the resolver's
 * domain up to the request time that the caller appends; requests go to a server IP in its place.
 */
object ConstURL {
    @JvmStatic
    fun buildDefaultResolveUrl(): String = HttpDnsSettings.get(R.string.httpdns_resolve_url)

    @JvmStatic
    fun buildResolveUrl(serverIp: String): String = onServerIp(buildDefaultResolveUrl(), serverIp)

    @JvmStatic
    fun buildDefaultBatchResolveUrl(): String = HttpDnsSettings.get(R.string.httpdns_batch_resolve_url)

    @JvmStatic
    fun buildBatchResolveUrl(serverIp: String): String = onServerIp(buildDefaultBatchResolveUrl(), serverIp)

    /** The resolver's domain, sent as the Host header of requests addressed to a server IP. */
    @JvmStatic
    fun getResolverHeaderHost(): String = GslbUrls.hostOf(buildDefaultResolveUrl())

    /**
     * The URL with its host replaced by the server IP (an IPv6 one in brackets), the rest unchanged;
     * a URL without a host is returned as it is.
     */
    private fun onServerIp(url: String, serverIp: String): String {
        val host = GslbUrls.hostOf(url)
        if (host.isEmpty()) return url
        val ipHost = if (serverIp.contains(':')) "[$serverIp]" else serverIp
        return url.replaceFirst("://$host", "://$ipHost", ignoreCase = true)
    }
}
