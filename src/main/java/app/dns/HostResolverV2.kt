/*
 * Resolves hosts over HTTP by posting a JSON description of each host, including its cached answer
 * state, to a resolver server picked from the DNS config by retry count. sendResolveRequest marks
 * up to five valid hosts in domainCacheMap and builds the IP URL, the JSON body and headers built
 * from the default URL plus that body. It then records the request time and queues a PostTask.
 * PostTask enqueues the OkHttp POST. PostResponseCallback hands a 200 body to handleResponse,
 * calls retryResolve on transport failure and calls resetFailureTimes on both paths, while
 * compareResponses reacts to a version change when a frequency limit is configured.
 */
package app.dns

import app.httpdns.ConstURL
import app.httpdns.GsonUtil
import app.httpdns.HostUtils
import app.httpdns.HttpDnsLog
import app.httpdns.IpAddressFilter
import app.net.dns.DnsManager
import dns.response.DnsConfigData
import dns.response.DomainRequestState
import dns.response.DomainResponse
import dns.response.Geo
import dns.response.HostBody
import dns.response.Info
import executor.TaskExecutor
import httpdns.client.OkHttpClientManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

class HostResolverV2 : HostResolverBase() {
    public override fun compareResponses(
        last: DomainResponse?,
        current: DomainResponse
    ) {
        HttpDnsLog.debug(TAG, "compare with last response $last  $current")
        // Acts only when a previous response exists and its version differs; a first response
        // (last is null) or an unchanged version does nothing beyond the log.
        if (last != null && last.version != current.version) {
            //ip 版本变化且配置了频率限制时，处理新的 ip 列表
            if (DnsManager.getInstance().selectConfig()
                    .config?.freqLimit != null && DnsManager.getInstance().selectConfig()
                    .config!!.freqLimit > 0
            ) {
                // Requires freqLimit above zero in the selected config, so with no config or a
                // freqLimit of 0 nothing is filtered. When current.ips is null the method returns
                // at once.
                IpAddressFilter.removeDuplicateIps(current.ips ?: return)
            }
        }
    }

    /**
     * Holds the instance lock while marking cache entries and building the request, so it does not
     * interleave with getResolvedIps or resolveHost; the POST runs afterwards on the executor.
     */
    @Synchronized
    override fun sendResolveRequest(hostList: List<String>, retryTimes: Int) {
        // Stops before any cache state changes when resolveHostList returns false for this list.
        if (!resolveHostList(hostList)) {
            return
        }

        //1.获取当前未解析过的host 进行批量解析
        val start = System.currentTimeMillis()

        //组装hosts 一次解析5个
        val length = if (hostList!!.size < 5) hostList.size else 5
        // Marks at most the first five hosts and skips invalid ones: a list of 8 marks 5, a list
        // of 3 marks 3. The POST body below is built from the whole list, not just these five.
        for (i in 0 until length) {
            if (HostUtils.isValidHost(hostList[i])) {
                // Creates the host's DomainRequestState on first sight, otherwise reuses it and
                // sets requestStatus to 0x01.
                var cache = domainCacheMap[hostList[i]]
                if (cache == null) {
                    cache = DomainRequestState(0x01)
                    domainCacheMap[hostList[i]] = cache
                } else {
                    cache.requestStatus = 0x01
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
                    // Rotates through servers by retry count: with 2 server IPs, retryTimes 3
                    // picks index 1. An absent config or an empty list leaves serverIP empty,
                    // which fails the next check.
                    serverIP = server_ips!!.get(retryTimes % server_ips!!.size)
                }
            }
        }
        // Without a valid server IP or default batch URL the attempt ends after resetFailureTimes,
        // with no retry scheduled.
        if (HostUtils.isValidIp(serverIP) == false || ConstURL.buildDefaultBatchResolveUrl().isEmpty()) {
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
        // The URL targets the server IP and ends with the epoch-second timestamp; hosts travel
        // only in the body.
        val url: String = ConstURL.buildBatchResolveUrl(serverIP) + time
        val postBody: String = buildPostBody(hostList)
        val validHeaderUrl: String = String.format(ConstURL.buildDefaultBatchResolveUrl() + time)
        // Headers are built from the default-host URL together with the exact body string that
        // PostTask later sends, so the body must not change between here and the request.
        val headers: HashMap<String, String> = OkHttpClientManager.buildHeaders(validHeaderUrl, postBody)
        val domain = ConstURL.getResolverHeaderHost()
        // Overrides Host so the server reached by IP sees the resolver host name.
        headers["Host"] = domain

        //记录本次请求时间
        recordRequest(requestTime)

        HttpDnsLog.debug(TAG, "hostresolver retryTimes[" + retryTimes + "]")

        // The HTTP call happens on TaskExecutor after this method returns; its result arrives in
        // PostResponseCallback.
        TaskExecutor.execute(PostTask(this, url, headers, postBody, hostList, retryTimes))
        val response_gslb1 = System.currentTimeMillis()
        HttpDnsLog.debug(
            TAG,
            "FuncStub >>> Thread:" + Thread.currentThread()
                .id + "  requestResolveByList stub [" + (response_gslb1 - start) + "]"
        )
    }

    /**
     * Serializes one HostBody per host in the given list, in order. A host with no cached response
     * gets null info. A cached host reports its version, raw ips, filtered ips, whether its age
     * exceeds ttlMax, and the current ISP, location and network type. Any exception while building
     * or serializing yields "[]".
     */
    fun buildPostBody(hosts: List<String>): String {
        try {
            val items: MutableList<HostBody> = ArrayList()
            for (host in hosts) {
                val cache = domainCacheMap[host]
                val cacheResponse: DomainResponse? = cache?.domainResponse
                if (cacheResponse == null) {
                    items.add(HostBody(host, null))
                    continue
                }
                val sourceIps = cacheResponse.ips
                // Age in whole seconds since the cached resolve: an answer resolved 10,500 ms ago
                // gives 10, and the expired flag is true only when 10 is greater than ttlMax.
                val ttlTime = (System.currentTimeMillis() - cacheResponse.domainResolveTime) / 1000
                val manager = DnsManager.getInstance()

                val info = Info(
                    cacheResponse.version,
                    sourceIps, IpAddressFilter.filterValidIps(ArrayList(sourceIps.orEmpty()))?.filterNotNull(),
                    ttlTime > cacheResponse.ttlMax, manager.getConfig().getIsp(),
                    Geo(lat = manager.getConfig().getLatitude(), lng = manager.getConfig().getLongitude()),
                    manager.getConfig().getNetworkType()
                )
                items.add(HostBody(host, info))
            }
            return GsonUtil.toJson(items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "[]"
    }

    @Synchronized
    public override fun resolveHost(host: String?) {
        // A single host is handed to downgradeHost rather than batched, and a null host becomes an
        // empty string.
        downgradeHost(host.orEmpty())
    }

    public override fun resolveHosts(hostList: List<String>?) {
        // A null list becomes empty, and retryTimes takes the base method's default; the lock is
        // taken inside sendResolveRequest.
        sendResolveRequest(hostList.orEmpty())
    }

    @Synchronized
    public override fun getResolvedIps(host: String): ArrayList<String>? {
        return getIpsByHost(host)
    }

    /**
     * Differs from the key returned by HostResolverV1.
     */
    public override fun getStorageKey(): String = "host_resolver_v2"

    /**
     * Carries one attempt's URL, headers, JSON body, host list and retry count from the locked
     * builder to the executor thread and the callback.
     */
    class PostTask(
        private val resolver: HostResolverV2,
        private val url: String, private val headers: HashMap<String, String>,
        private val body: String, private val hostList: List<String>,
        private val retryTimes: Int
    ) : Runnable {
        override fun run() {
            val builder = Request.Builder()
                .url(
                    url
                )
            for (key in headers.keys) {
                headers[key]?.let { builder.addHeader(key, it) }
            }
            // Sends the same string that was passed to buildHeaders, typed as application/json.
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("application/json"), body)
            builder.post(requestBody)
            val request = builder.build()
            val call: Call? = OkHttpClientManager.getClient()?.newCall(request)
            // With no client from the manager nothing is sent and neither callback runs, so there
            // is no reset or retry for this attempt.
            call?.let { FirebasePerfOkHttpClient.enqueue(it, PostResponseCallback(this)) }
        }

        class PostResponseCallback(private val task: PostTask) :
            Callback {
            /**
             * A transport failure resets the list's failure state, then retries with the unchanged
             * retryTimes; any choice of the next server is left to retryResolve.
             */
            override fun onFailure(call: Call, e: IOException) {
                task.resolver.resetFailureTimes(task.hostList)
                HttpDnsLog.error(
                    TAG,
                    "request domain resolve failure, retryTimes[" + task.retryTimes
                            + "] requestUrl:" + task.url + "  post body: " + task.body + "  thread[" + Thread.currentThread()
                        .id + "] serverIPIndex [" + task.retryTimes + "] exception message:" + e.message
                )
                task.resolver.retryResolve(task.retryTimes, task.hostList)
            }

            override fun onResponse(call: Call, response: Response) {
                // Only a 200 response with a body reaches handleResponse; other statuses are
                // dropped without a retry.
                if (response.code() == 200) {
                    val body: ResponseBody? = response.body()
                    if (body != null) {
                        val json: String? = body.string()
                        if (json != null) {
                            HttpDnsLog.debug(
                                TAG, (("HostResolve retryTimes["
                                        + task.retryTimes + "] resolve  \n" + task.url + "" + "  ===>post body: " + task.body).toString()
                                        + " \nHttpResponse:" + json)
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
        private const val TAG: String = "HostResolverV2"
    }
}
