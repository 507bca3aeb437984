/*
 * Checks TLS hostnames for OkHttp-style connections. When the host is one of the IPs in the DNS
 * manager's configured server list, the certificate is checked against the resolver's header host
 * instead of the IP. Every other host goes straight to the platform default verifier. The
 * whitelist lookup runs on each verify call, so config changes apply immediately.
 */
package httpdns.client

import android.text.TextUtils

import app.httpdns.ConstURL
import app.httpdns.HostUtils

import app.net.dns.DnsManager

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class HttpDnsHostnameVerifier: HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        // A whitelisted host is a bare IP, which cannot match the certificate's names, so the
        // resolver's domain is used.
        return if (isWhitelistedHost(hostname)) {
            // 开启配置时请求发往解析服务的 IP，按解析服务的域名复用系统的验证逻辑
            HttpsURLConnection.getDefaultHostnameVerifier().verify(ConstURL.getResolverHeaderHost(), session)
        } else {
            // 如果没有开启配置复用系统的验证逻辑
            val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            return defaultVerifier.verify(hostname, session)
        }
    }

    /**
     * 判断 host 是否存在于 ip 白名单 list 中
     */
    private fun isWhitelistedHost(host: String): Boolean {
        val dnsManager = DnsManager.getInstance()
        // When the feature is disabled, no host is whitelisted and all hosts use default
        // verification.
        if (!dnsManager.getConfig().isEnabled) {
            return false
        }

        if (HostUtils.isValidHost(host)) {
            val httpConfigInfo = DnsManager.getInstance().selectConfig()
            // A selected config without an inner config means there is no IP list, so the host is
            // treated as not whitelisted.
            val dnsConfig = httpConfigInfo.config ?: return false

            // A null serverIPs list gives length 0, so the loop does not run and the method
            // returns false.
            val length = dnsConfig.serverIPs?.size ?: 0
            (0 until length).forEach { index ->
                if (TextUtils.equals(dnsConfig.serverIPs?.get(index), host)) {
                    return true
                }
            }
        }

        return false
    }

    companion object
}
