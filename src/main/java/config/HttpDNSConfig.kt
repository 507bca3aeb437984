package config

import foody.vn.deliverynow.global.ServerUrls
import com.google.gson.annotations.SerializedName

/**
 * The defaults resolve every server host in advance, with a grayscale percent of 0.
 */
data class HttpDNSConfig(
    @SerializedName("preResolveDomains")
    val preResolveDomains: List<String> = ServerUrls.getServerHosts(),
    @SerializedName("httpDnsGrayscalePercent")
    val httpDnsGrayscalePercent: Int = 0
) {
    /**
     * The hosts Cronet may take in the debug config: the ones HttpDNS resolves in advance.
     */
    fun getCronetAllowList(): MutableList<String> = preResolveDomains.toMutableList()
}
