package config

import foody.vn.deliverynow.global.ServerUrls
import qm.c_2

/**
 * The defaults resolve every server host in advance, with a grayscale percent of 0.
 */
data class HttpDNSConfig(
    @c_2("preResolveDomains")
    val preResolveDomains: List<String> = ServerUrls.serverHosts,
    @c_2("httpDnsGrayscalePercent")
    val httpDnsGrayscalePercent: Int = 0
)
