/*
 * Counts request outcomes overall and per host, each in a RequestCounters. Each map is guarded by
 * locking on the map itself during insert, clear and formatting. The counters lock themselves, so
 * updates to one host do not block the map.
 */
package app.stats

import java.util.concurrent.atomic.AtomicInteger

class IpHostStats {

    private val total = RequestCounters()

    private val ipStats: HashMap<String, RequestCounters> = HashMap()

    private val hostStats: HashMap<String, RequestCounters> = HashMap()

    private val weightConsecutiveFail: AtomicInteger = AtomicInteger(0)

    /**
     * Locks on the map being formatted, so a concurrent record or clear cannot change it
     * mid-iteration. Each entry becomes one "key --- counters" line.
     */
    private fun HashMap<String, RequestCounters>.formatMap(): String = buildString {
        val map = this@formatMap
        synchronized(map) {
            map.forEach {
                append(it.key)
                append(" --- ")
                append(it.value)
                append("\n")
            }
        }
    }

    /**
     * Resets the total counters in place and empties both maps. Each map is cleared under its own
     * lock.
     */
    fun clear() {
        total.reset()
        synchronized(ipStats) { ipStats.clear() }
        synchronized(hostStats) { hostStats.clear() }
    }

    /** Counts one request's outcome overall and for its host. */
    fun record(host: String, netType: String, success: Boolean) {
        total.record(success)
        // Only the lookup-or-create runs under the map lock. The returned counters are updated
        // after the lock is released, which is safe because RequestCounters.record is itself
        // synchronized.
        synchronized(hostStats) { hostStats.getOrPut(host) { RequestCounters() } }.record(success)
    }

    /**
     * Builds a multi-line dump of the totals, the weight fail streak and both maps.
     */
    override fun toString(): String = """
            Total:
            $total
            weightConsecutiveFail:$weightConsecutiveFail
            ip:[
            ${ipStats.formatMap()}]
            host:[
            ${hostStats.formatMap()}]
        """.trimIndent()

    companion object
}
