/*
 * Records the state and timings of one network request, keyed by a NetInfo. equals and hashCode
 * compare only netInfo, and toString shows only it. So two records for the same NetInfo are equal
 * even when their other fields differ, and they collide as keys in sets and maps.
 */
package netprocess

import android.os.SystemClock
import com.dalveren.luban.api.network.okhttp.data.NetInfo

class NetProcessInfo(val netInfo: NetInfo) {
  var url: String? = null
  var requestHeaders: Map<String, List<String>>? = null
  var responseHeaders: Map<String, List<String>>? = null
  var method: String? = null
  var traceId: String? = null
  var finished: Boolean = false

  @Volatile
  var running: Boolean = false

  @Volatile
  var completed: Boolean = false

  /**
   * Captured at construction from SystemClock.uptimeMillis, which does not advance during deep
   * sleep, so compare it only with other uptimeMillis readings.
   */
  val startTime: Long = SystemClock.uptimeMillis()
  var bytesTransferred: Long = 0
  var dnsTime: Long = 0
  var connectTime: Long = 0
  var waitTime: Long = 0
  var totalTime: Long = 0
  var latency: Long = 0
  var responseTime: Long = 0
  var bodyTime: Long = 0
  var reused: Boolean = false
  var fromCache: Boolean = false
  var proxied: Boolean = false
  var secure: Boolean = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetProcessInfo) return false

    if (netInfo != other.netInfo) return false

    return true
  }

  override fun hashCode(): Int {
    return netInfo.hashCode()
  }

  override fun toString(): String {
    return "NetProcessInfo(netInfo=$netInfo)"
  }

  companion object {
    fun create(netInfo: NetInfo): NetProcessInfo {
      return NetProcessInfo(netInfo)
    }
  }
}
