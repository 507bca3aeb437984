/*
 * Picks a connection URL by rotating through the servers whose country matches the given code,
 * ignoring case. Each successful rotation stores the current time under last_used_timestamp in the
 * CoreServer shared preferences, and construction reads that time back. rotateServer is
 * synchronized, so concurrent rotations do not interleave updates to the index and URL.
 */
package qualeren

import androidx.core.content.edit

import com.dalveren.protocol.ServerInfo

import fx.SharedPreferencesProvider

internal class ServerSelector(
    defaultConnectionUrl: String,
    private val countryCode: String,
    val servers: List<ServerInfo>
) {
    var connectionUrl: String = defaultConnectionUrl
    var selectionIndex = 0

    init {
        val now = System.currentTimeMillis()
        // 3 hour
        if (now - lastUsedTimestamp > 60 * 60 * 3 * 1000) {
            connectionUrl = defaultConnectionUrl
            selectionIndex = 0
        }
    }

    val lastUsedTimestamp: Long
        get() {
            var timestamp: Long
            timestamp = 0
            val preferences =
                SharedPreferencesProvider.getOrCreatePreferences("CoreServer")
            timestamp = preferences.getLong("last_used_timestamp", 0)
            return timestamp
        }

    @Synchronized
    fun rotateServer() {
        val availableServers = servers.filter {
            // Check by country code from ServerInfo
            it.country != null && it.country.compareTo(countryCode, ignoreCase = true) == 0
        }

        if (availableServers.isNotEmpty()) {
            // Wraps the index, so with 3 matching servers an index of 4 becomes 1; if no server
            // matches, nothing changes.
            selectionIndex %= availableServers.size
            val info = availableServers[selectionIndex]
            val url = info.getURL()
            // An empty URL leaves the index, the URL and the stored timestamp unchanged.
            if (url.isNotEmpty()) {
                saveLastUsedTimestamp(System.currentTimeMillis())
                connectionUrl = info.getURL()
                selectionIndex++
            }
        }
    }

    fun saveLastUsedTimestamp(newTime: Long) {
        val preferences = SharedPreferencesProvider.getOrCreatePreferences("CoreServer")
        preferences.edit { putLong("last_used_timestamp", newTime) }
    }

    companion object
}
