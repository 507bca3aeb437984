/*
 * Warms DNS for configured domains off the calling thread. preloadDomains reads the preload list
 * from the DNS config on the DnsManager executor and passes it to resolveDomains, which filters it
 * and sends the survivors to the selected resolver in one batch. Each run is logged with its
 * thread id and elapsed time.
 */
package by

import app.net.dns.DnsManager
import app.httpdns.HostUtils
import app.httpdns.HttpDnsLog
import kotlin.jvm.JvmStatic

object DomainPreloader {
    @JvmStatic
    fun preloadDomains() {
        DnsManager.instance.getExecutor().execute(Runnable {
            val domains = DnsManager.instance.getConfig().getPreloadDomains()
            // A null preload list does nothing.
            if (domains != null) {
                HttpDnsLog.debug(
                    "PreloadDomains",
                    "preload domains " + domains.toString()
                            + " in Thread:" + Thread.currentThread().getId() + " "
                )
                resolveDomains(domains)
            }
        })
    }

    // Resolves only the valid hosts that the current config allows
    fun resolveDomains(domains: MutableList<String>) {
        val domainsSize = domains.size
        val LTime = System.currentTimeMillis()
        val resolveList: MutableList<String> = ArrayList<String>()
        for (i in 0..<domainsSize) {
            val host = domains.get(i)
            // Each host must pass both the format check and the config's allow rule.
            if (HostUtils.isValidHost(host)
                && DnsManager.instance.selectConfig().isHostAllowed(host)
            ) {
                resolveList.add(host)
            }
        }
        // Nothing is resolved or logged when no host survives filtering.
        if (resolveList.size == 0) {
            return
        }
        DnsManager.instance.selectResolver().resolveHosts(resolveList)
        // Elapsed milliseconds cover filtering and the resolveHosts call together.
        HttpDnsLog.debug(
            "PreloadDomains",
            "FuncStub >>> Thread:" + Thread.currentThread().getId()
                    + "  resolveDomains stub2 :" + (System.currentTimeMillis() - LTime)
        )
    }
}
