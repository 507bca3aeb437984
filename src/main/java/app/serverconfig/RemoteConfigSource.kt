/*
 * Contract for a DNS config source: apply JSON, fetch, load the cached copy, check hosts, expose
 * the config.
 */
package app.serverconfig

import dns.response.DnsConfigData

interface RemoteConfigSource {

    fun applyConfig(configData: String, defaultConfig: Boolean)
    fun requestConfig(force: Boolean = false)
    fun loadCachedConfig()
    fun isHostAllowed(host: String): Boolean
    val config: DnsConfigData?
}
