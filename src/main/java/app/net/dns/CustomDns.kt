/*
 * Resolves hostnames for OkHttp by asking the resolver DnsManager currently selects for IP strings
 * and turning the valid ones into addresses. It falls back to the system resolver when DNS is
 * disabled, the host is an IP literal or known host, or nothing usable comes back. The shared
 * DnsManager config decides each branch, and slow lookups are logged only on the final system
 * fallback path.
 */
package app.net.dns

import app.httpdns.GslbUrls
import app.httpdns.HostUtils
import app.httpdns.HttpDnsLog
import okhttp3.Dns
import java.net.InetAddress

class CustomDns : Dns {
    companion object {

    }

    private fun resolveIps(ipArray: ArrayList<String>): ArrayList<InetAddress> {
        val inetArray = ArrayList<InetAddress>()
        // Entries that are not IP literals are skipped and any exception for an entry is
        // swallowed, so the result can be shorter than the input or empty.
        for (index in 0 until ipArray.size) {
            try {
                if (!HostUtils.isIpAddress(ipArray[index])) {
                    HttpDnsLog.debug(
                        "DNSImpl",
                        "domain resolve ips data: [" + ipArray[index] + "] format error "
                    )
                    continue
                }
                inetArray.add(InetAddress.getByName(ipArray[index]))
            } catch (e: Exception) {
            }
        }
        return inetArray
    }

    private fun logSlowLookup(getConfigTime: Long, resolveIpsTime: Long, endTime: Long) {
        val config = DnsManager.instance.getConfig()
        if (config.getSlowLookupThresholdMs() <= 0) return
        // Example: a threshold of 500, a start of 1000 and an end of 1700 give 700 > 500, so the
        // event is logged; a threshold of 0 or less turns this logging off.
        if (endTime - getConfigTime > config.getSlowLookupThresholdMs()) {
            HttpDnsLog.logEvent("dns:$getConfigTime#$resolveIpsTime#$endTime")
        }
    }

    private fun trackAddresses(inetAddressArray: ArrayList<InetAddress>) {
        val config = DnsManager.instance.getConfig()
        if (config.isAddressTrackingEnabled()) {
            config.getTrackedAddressIds().add(System.identityHashCode(inetAddressArray))
        }
    }

    private fun shouldUseSystemDns(hostname: String): Boolean {
        val config = DnsManager.instance.getConfig()
        return !config.isDnsEnabled() || HostUtils.isIpAddress(hostname) || GslbUrls.isKnownHost(hostname)
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val timestampStart = System.currentTimeMillis()
        var getConfigTime: Long = 0
        if (shouldUseSystemDns(hostname)) {
            return Dns.SYSTEM.lookup(hostname)
        }

        val resolvedIps: ArrayList<String>? =
            DnsManager.instance.selectResolver().getResolvedIps(hostname)
        if (resolvedIps != null) {
            HttpDnsLog.debug("DNSImpl", "dns-lookup:  $hostname ==========> $resolvedIps")
            val inetAddressArray = resolveIps(resolvedIps)
            // Stays 0 when the resolver returned null, so the middle field of the logged event
            // then reads 0.
            getConfigTime = System.currentTimeMillis()
            if (inetAddressArray.size > 0) {
                trackAddresses(inetAddressArray)
                return inetAddressArray
            }
        }

        try {
            return Dns.SYSTEM.lookup(hostname)
        } finally {
            logSlowLookup(timestampStart, getConfigTime, System.currentTimeMillis())
        }
    }
}
