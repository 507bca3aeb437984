package app.serverconfig

import dns.response.DnsConfigData

/**
 * Told when the selected config source installs a new server config (DnsManager.listener).
 */
fun interface ConfigListener {
    fun onConfigUpdated(config: DnsConfigData?)
}
