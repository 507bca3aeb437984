/*
 * Mutable sampling codes and whitelist switches for API-reporter records, read by NetInfoReporter
 * for both http and tcp types.
 */
package net.fendalix

object ApiReportConfig {

    var apiDefaultCode: Int = 0

    var apiCrucialCode: Int = 0

    var apiWhiteListEnabled: Boolean = false

    var tcpDefaultCode: Int = 0

    var tcpCrucialCode: Int = 0

    var tcpWhiteListEnabled: Boolean = false

    var urlWhiteList: Map<String, Int> = HashMap()

    /**
     * Returns the value of the first key, in map iteration order, that appears inside the URL, or
     * 0 when no key matches.
     */
    fun findCodeForUrl(url: String): Int {
        urlWhiteList.forEach {
            if (url.contains(it.key)) {
                return it.value
            }
        }
        return 0
    }
}
