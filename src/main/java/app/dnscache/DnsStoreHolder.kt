/*
 * Returns the DNS config's data store, or falls back to one shared file-backed store.
 */
package app.dnscache

import app.net.dns.DnsManager

object DnsStoreHolder {
  
  private val DEFAULT_STORE = DnsFileDataStore()
  
  public val dataStore: DataStore
    get() = DnsManager.instance.getConfig().dataStore ?: DEFAULT_STORE
}
