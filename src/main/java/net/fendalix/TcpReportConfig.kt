/*
 * Mutable sampling codes and whitelist switches that NetInfoReporter reads for inner-reporter
 * records.
 */
package net.fendalix

object TcpReportConfig {

    // 默认值
    var defaultCode: Int = 0

    // 是否启用白名单
    var whiteListEnabled: Boolean = false

    /**
     * Used as the code for tcp records.
     */
    var crucialCode: Int = 0

    var crucialWhiteListEnabled: Boolean = false

    var urlWhiteList: Map<String, Int> = HashMap()

    /**
     * The first key, in map iteration order, contained in the URL decides the code; 0 when none
     * match.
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
