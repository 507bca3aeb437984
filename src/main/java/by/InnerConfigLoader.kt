/*
 * Applies a bundled config string to the DNS config and fetches a remote one in the background.
 */
package by

import app.net.dns.DnsManager
import httpdns.client.OkHttpClientManager
import app.httpdns.HttpDnsLog
import app.httpdns.XorCodec

object InnerConfigLoader {
    var innerConfig = ""

    fun applyInnerConfig() {
        val config = DnsManager.instance.selectConfig()
        val decode: String
        try {
            // Any exception from decoding or applying is caught and printed, so callers never see
            // it.
            decode = XorCodec.decodeXorBase64(innerConfig)
            HttpDnsLog.debug("InnerConfig", "load inner config:$decode ")
            config.applyConfig(decode, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun runInBackground() {
        DnsManager.instance.getExecutor().execute {
            // The HTTP client is set up first, within the same task, because requestConfig runs
            // right after it.
            OkHttpClientManager.initClient()
            DnsManager.instance.selectConfig().requestConfig()
        }
    }
}
