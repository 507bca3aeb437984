/*
 * Plain holder of DNS service settings, in which only the query interval and the update time can
 * change.
 */
package dns.response

data class DnsConfigData(
  val serverIPs: ArrayList<String>?,
  val degradePeriodSecond: Int,
  val supportDomains: ArrayList<String>?,
  val notSupportDomains: ArrayList<String>?,
  val freqLimit: Int,
  var configQueryIntervalSecond: Int,
  var lastUpdateTime: Long
)
