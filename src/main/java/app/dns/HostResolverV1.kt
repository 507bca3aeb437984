/*
 * Resolves hosts over HTTP with a GET request that lists up to five hosts and goes to a resolver
 * server picked from the current DNS config by retry count. sendResolveRequest marks the hosts in
 * domainCacheMap, builds the IP-based URL and headers, records the request time and hands a
 * GetTask to TaskExecutor. GetTask builds the OkHttp request and enqueues it. ResponseCallback2
 * passes a 200 body to handleResponse, calls retryResolve on transport failure, and calls
 * resetFailureTimes on both paths. Lookups and single-host requests go to the inherited
 * getIpsByHost and downgradeHost.
 */
package app.dns

import app.httpdns.ConstURL
import app.httpdns.HostUtils
import app.httpdns.HttpDnsLog
import app.net.dns.DnsManager
import dns.response.DnsConfigData
import dns.response.DomainRequestState
import dns.response.DomainResponse
import executor.TaskExecutor
import httpdns.client.OkHttpClientManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

class HostResolverV1 : HostResolverBase() {
    /**
     * Synchronized on the resolver instance, so building a request does not interleave with
     * getResolvedIps or resolveHost on the same object; the network call itself runs later on
     * another thread.
     */
    @Synchronized
    override fun sendResolveRequest(hostList: List<String>, retryTimes: Int) {
        // Stops before any cache state changes when resolveHostList returns false for this list.
        if (!resolveHostList(hostList)) {
            return
        }

        val start = System.currentTimeMillis()
        //1.获取当前未解析过的host 进行批量解析
        //组装hosts 一次解析5个
        val hosts = StringBuilder()
        // Caps the batch at five: a list of 8 hosts gives 5, a list of 3 gives 3. Only these first
        // entries are marked and put in the hosts parameter, while the whole hostList goes to
        // GetTask.
        val length = if (hostList!!.size < 5) hostList.size else 5
        for (i in 0 until length) {
            // Invalid hosts are left out of both the query string and the cache marking.
            if (HostUtils.isValidHost(hostList[i])) {
                hosts.append(hostList[i])
                // Creates the per-host DomainRequestState on first sight, otherwise reuses it and
                // sets requestStatus to 0x01, so each batched host carries that status when the
                // request is sent.
                var cache = domainCacheMap[hostList[i]]
                if (cache == null) {
                    cache = DomainRequestState(0x01)
                    domainCacheMap[hostList[i]] = cache
                } else {
                    cache.requestStatus = 0x01
                }
                if (i < length - 1) {
                    hosts.append(",")
                }
            }
        }
        val response_host = System.currentTimeMillis()
        HttpDnsLog.debug(
            TAG,
            "FuncStub >>> Thread:" + Thread.currentThread()
                .id + " resolve host stub2 :" + (response_host - start)
        )
        val requestTime = System.currentTimeMillis()
        // Epoch seconds, appended to both the request URL and the URL used to build the headers.
        val time = requestTime / 1000
        var serverIP = ""
        val dnsConfig: DnsConfigData? = DnsManager.getInstance().selectConfig().config
        if (dnsConfig != null) {
            val server_ips: ArrayList<String>? = dnsConfig.serverIPs
            if (server_ips != null) {
                HttpDnsLog.debug(
                    TAG,
                    "server_ips : $server_ips  retryTimes： $retryTimes "
                )
                if (server_ips!!.size > 0) {
                    // Rotates through the configured servers by retry count: with 3 server IPs,
                    // retryTimes 0 picks index 0 and retryTimes 4 picks index 1. With no config or
                    // an empty list, serverIP stays empty and fails the check below.
                    serverIP = server_ips!!.get(retryTimes % server_ips!!.size)
                }
            }
        }
        // Without a usable server IP or default resolve URL the attempt ends here;
        // resetFailureTimes is still called for the list, and this path schedules no retry.
        if (HostUtils.isValidIp(serverIP) == false || ConstURL.buildDefaultResolveUrl().isEmpty()) {
            HttpDnsLog.debug(
                TAG,
                "server ip[" + serverIP + "]  retry times[" + retryTimes + "] format error "
            )
            resetFailureTimes(hostList)
            return
        }
        val response_gslb = System.currentTimeMillis()
        HttpDnsLog.debug(
            TAG,
            "FuncStub >>> Thread:" + Thread.currentThread()
                .id + " requestResolveByList stub3 [:" + (response_gslb - start) + "]"
        )
        // The request goes straight to the server IP, with the timestamp and the comma-separated
        // hosts appended.
        val url: String = String.format(
            ConstURL.buildResolveUrl(serverIP) + time + "&hosts=%s",
            hosts.toString()
        )
        // Headers are built from the default-host form of the same URL rather than the IP form, so
        // buildHeaders sees the same timestamp and hosts under the host name set in the Host
        // header below.
        val validHeaderUrl: String = String.format(
            ConstURL.buildDefaultResolveUrl() + time + "&hosts=%s",
            hosts.toString()
        )

        val headers: HashMap<String, String> = OkHttpClientManager.buildHeaders(validHeaderUrl)
        val domain = ConstURL.getResolverHeaderHost()
        // Overrides Host so the server reached by IP sees the resolver host name.
        headers["Host"] = domain

        //记录本次请求时间
        recordRequest(requestTime)
        HttpDnsLog.debug(
            TAG,
            "request with serverIP retryTimes[" + retryTimes + "] [Thread:" + Thread.currentThread()
                .id + "] [" + serverIP + "] :" + hosts + " "
        )
        // Only the request description is queued here; the HTTP call happens on TaskExecutor, and
        // its outcome reaches ResponseCallback2 after this synchronized method has returned.
        TaskExecutor.execute(GetTask(this, url, headers, hostList, retryTimes))
        val response_gslb1 = System.currentTimeMillis()
        HttpDnsLog.debug(
            TAG,
            "FuncStub >>> Thread:" + Thread.currentThread()
                .id + "  requestResolveByList stub [" + (response_gslb1 - start) + "]"
        )
    }

    @Synchronized
    public override fun resolveHost(host: String?) {
        // A single-host request does not go through sendResolveRequest; it is handed to
        // downgradeHost, and a null host is passed as an empty string.
        downgradeHost(host.orEmpty())
    }

    public override fun resolveHosts(hostList: List<String>?) {
        // Not synchronized itself, since sendResolveRequest takes the lock. A null list becomes
        // empty, and retryTimes takes the default declared in the base method.
        sendResolveRequest(hostList.orEmpty())
    }

    @Synchronized
    public override fun getResolvedIps(host: String): ArrayList<String>? {
        return getIpsByHost(host)
    }

    public override fun getStorageKey(): String = "host_resolver_v1"

    /**
     * This resolver does not act on version changes between responses; it only logs.
     */
    public override fun compareResponses(
        last: DomainResponse?,
        current: DomainResponse
    ) {
        HttpDnsLog.debug(TAG, "ignore compare with last response")
    }

    /**
     * Carries one attempt's URL, headers, host list and retry count from the locked request
     * builder to the executor thread and on to the callback.
     */
    class GetTask(
        private val resolver: HostResolverV1, private val url: String,
        private val headers: HashMap<String, String>, private val hostList: List<String>,
        private val retryTimes: Int
    ) : Runnable {
        override fun run() {
            val builder = Request.Builder()
                .url(
                    url
                )
            // Copies each header; addHeader keeps any existing value for the same name rather than
            // replacing it.
            for (key in headers.keys) {
                headers[key]?.let { builder.addHeader(key, it) }
            }
            val request = builder.build()
            // If the client manager returns no client, nothing is sent and neither callback runs,
            // so this attempt triggers no retry and no reset.
            val call: Call? = OkHttpClientManager.getClient()?.newCall(request);
            call?.let { FirebasePerfOkHttpClient.enqueue(it, ResponseCallback2(this)) }
        }

        class ResponseCallback2(private val task: GetTask) :
            Callback {
            /**
             * A transport failure resets the list's failure state, then asks the resolver to retry
             * with the same retryTimes value; any change of server index is left to retryResolve.
             */
            override fun onFailure(call: Call, e: IOException) {
                task.resolver.resetFailureTimes(task.hostList)
                HttpDnsLog.error(
                    TAG,
                    "request domain resolve failure, retryTimes[" + task.retryTimes
                            + "] requestUrl:" + task.url + "  thread[" + Thread.currentThread()
                        .id + "] serverIPIndex [" + task.retryTimes + "] exception message:" + e.message
                )
                task.resolver.retryResolve(task.retryTimes, task.hostList)
            }

            override fun onResponse(call: Call, response: Response) {
                // Only a 200 response with a body is parsed. Other statuses and missing bodies are
                // dropped without a retry.
                if (response.code() == 200) {
                    val body: ResponseBody? = response.body()
                    if (body != null) {
                        val json: String? = body.string()
                        if (json != null) {
                            HttpDnsLog.debug(
                                TAG,
                                (String.format(
                                    "Response -> domain retryTimes["
                                            + task.retryTimes + "] resolve  \nurl:%s \n%s",
                                    task.url,
                                    "resolve domain response data:" + json
                                ))
                            )
                            task.resolver.handleResponse(json)
                        }
                    }
                }
                // Runs for every response, whatever its status, after any parsing above.
                task.resolver.resetFailureTimes(task.hostList)
            }
        }
    }

    companion object {
        private const val TAG: String = "HostResolverV1"
    }
}
