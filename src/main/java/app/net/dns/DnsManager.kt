/*
 * Holds one shared DNS configuration and picks, on each call, between the V1 and V2 config sources
 * and host resolvers from flags in that configuration. Because the state lives in the companion
 * object, every DnsManager, including instance and INSTANCE, reads and changes the same config, so
 * toggling a flag affects the next selectResolver or selectConfig call. The enabled flag is
 * persisted to preferences by setEnabled and read back by restoreEnabled.
 */
package app.net.dns

import app.dns.HostResolver
import app.dns.HostResolverV1
import app.dns.HostResolverV2
import app.httpdns.HttpDnsLog
import app.httpdns.IpAddressFilter
import app.httpdns.PrefsUtil
import app.serverconfig.ConfigListener
import app.serverconfig.RemoteConfigSource
import app.serverconfig.RemoteConfigV1
import app.serverconfig.ServerConfigV2
import dnsconfig.DnsConfig
import java.net.InetAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DnsManager {
    companion object {
        @JvmField
        val instance = DnsManager()
        @JvmField
        val INSTANCE = instance

        @JvmStatic
        fun getInstance(): DnsManager = instance

        //update or local get config
        private var config = DnsConfig()
        /**
         * A single thread runs submitted tasks one at a time in submission order.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()

        // dns config and resolve
        private val v1Config: RemoteConfigSource = RemoteConfigV1()
        private val v2Config: RemoteConfigSource = ServerConfigV2()
        private val v1Resolver: HostResolver = HostResolverV1()
        private val v2Resolver: HostResolver = HostResolverV2()
    }

    fun selectResolver(): HostResolver = if (config.isResolverV2Enabled()) {
        HttpDnsLog.debug("DNSManager", "using host resolve v2 instance")
        v2Resolver
    } else {
        HttpDnsLog.debug("DNSManager", "using host resolve v1 instance")
        v1Resolver
    }

    fun selectConfig(): RemoteConfigSource = if (config.isConfigV2Enabled()) {
        HttpDnsLog.debug("DNSManager", "using config v2 instance")
        v2Config
    } else {
        HttpDnsLog.debug("DNSManager", "using config v1 instance")
        v1Config
    }

    fun setEnabled(isEnable: Boolean) {
        // Storing the preference as well as the in-memory flag lets restoreEnabled reapply this
        // value later.
        PrefsUtil.putBoolean("DNS_ENABLED_KEY", isEnable)
        config.setDnsEnabled(isEnable)
    }

    /**
     * Told by the config sources when a new server config is installed; none is set by default.
     */
    @Volatile
    var listener: ConfigListener? = null

    fun getConfig(): DnsConfig = config
    fun isEnabled(): Boolean = config.isEnabled()

    /**
     * The server IPs of the current DNS config, as addresses; null when no config is loaded.
     */
    fun getWhitelistAddresses(): List<InetAddress>? =
        selectConfig().config?.serverIPs?.mapNotNull { IpAddressFilter.parseInetAddress(it) }
    fun getExecutor(): ExecutorService = executor
    fun restoreEnabled() {
        // Falls back to false when the preference was never written, so the DNS flag stays off
        // until setEnabled(true) has stored true.
        config.setDnsEnabled(
            PrefsUtil.getBoolean(
                "DNS_ENABLED_KEY",
                false
            )
        )
    }
}
