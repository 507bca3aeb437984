package app.httpdns

import dns.response.DnsConfigData
import dns.response.DomainResponse

/**
 * Checks that the HTTP DNS module applies to data from its servers before using it.
 */
object DataValidator {
    /**
     * A resolve record is used only when it names a valid host, holds at least one literal IP and
     * has a positive ttl no longer than its ttlMax.
     */
    @JvmStatic
    fun isValidRecord(record: DomainResponse?): Boolean {
        if (record == null || !HostUtils.isValidHost(record.host)) return false
        val ips = record.ips
        if (ips.isNullOrEmpty() || ips.none { HostUtils.isValidIp(it) }) return false
        return record.ttl > 0 && record.ttlMax >= record.ttl
    }

    /**
     * A server config is saved only when it lists at least one literal server IP, allows at least
     * one request a minute and has no negative period.
     */
    @JvmStatic
    fun isValidConfig(config: DnsConfigData?): Boolean {
        if (config == null) return false
        val ips = config.serverIPs
        if (ips.isNullOrEmpty() || ips.none { HostUtils.isValidIp(it) }) return false
        return config.freqLimit > 0 && config.degradePeriodSecond >= 0 && config.configQueryIntervalSecond >= 0
    }
}
