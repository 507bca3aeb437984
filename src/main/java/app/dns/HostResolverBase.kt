/*
 * Base for an HTTP DNS resolver that keeps per-host state in a shared map, answers lookups from
 * memory or encoded local storage, and decides when to request, retry or downgrade a host.
 * Subclasses send the actual request, name the storage key and react to changed results.
 * getIpsByHost reads through getDomainCache and checkTtl, and these call requestResolve when data
 * is missing or stale. handleResponse takes the server's JSON list, validates each record, then
 * caches, saves and compares it. recordRequest fills requestTimestamps and checkFrequencyLimit
 * reads it, while failure counters live in each DomainRequestState.
 */
package app.dns

import android.text.TextUtils
import app.dnscache.DnsStoreHolder
import app.httpdns.DataValidator
import app.httpdns.HttpDnsLog
import app.httpdns.IpAddressFilter
import app.httpdns.JsonUtil2
import app.httpdns.NetworkUtil
import app.httpdns.XorCodec
import app.net.dns.DnsManager
import dns.response.DomainRequestState
import dns.response.DomainResponse
import httpdns.client.OkHttpClientManager
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList

abstract class HostResolverBase : HostResolver {

    /**
     * 请求频率限制队列，限制每分钟最大请求量
     * 目前看规则只限制了频率，未限制并发量
     */
    @Volatile
    protected var requestTimestamps= LinkedList<Long>()

    /**
     * host的解析情况
     */
    @Volatile
    var domainCacheMap: MutableMap<String?, DomainRequestState> = Collections.synchronizedMap(HashMap<String?, DomainRequestState>())

    companion object {
        const val TAG: String="HostResolverBase"
        // Used by retryResolve, where failureTimes = retryTimes + 1. With retryTimes 0 or 1 the
        // request is resent; with retryTimes 2, failureTimes reaches 3 and every domain in the
        // list is downgraded.
        private const val MAX_FAILURE_TIMES = 3
        // Used by handleResponse: each invalid record adds one to state.state, so the third
        // invalid result for a host downgrades it. The retry path in retryResolve also writes its
        // attempt count into state.state.
        private const val MAX_RETRYTIMES = 3
    }

    /**
     * 根据传入的域名List，生成请求参数，发送请求
     */
    abstract fun sendResolveRequest(domains: List<String>, retryTimes: Int = 0)

    /**
     * Passed as the first argument to every dataStore read and write in saveDomainData and
     * loadStoredData.
     */
    abstract fun getStorageKey(): String

    /**
     * handleResponse calls this after the new record is cached and saved, passing the previously
     * cached response, or null if there was none.
     */
    abstract fun compareResponses(old: DomainResponse?, new: DomainResponse)

    /**
     * 记录请求时间
     */
    fun recordRequest(nowTime: Long) {
        // Keeps at most freqLimit timestamps by dropping the head when full. For example, with
        // freqLimit 5, after the sixth request the queue holds requests two to six. With no server
        // config, nothing is recorded.
        val serverConfig = DnsManager.getInstance().selectConfig().config
        if (serverConfig != null) {
            val freqLimit = serverConfig.freqLimit
            if (requestTimestamps.size >= freqLimit) { //队列满了，移除队头再进入
                requestTimestamps.poll()
            }
            requestTimestamps.offer(nowTime)
        }
    }

    /**
     * 请求判断
     * @param domains 需要解析的域名
     */
    fun resolveHostList(domains: List<String>): Boolean {
        // This only checks whether a request may be sent and sends nothing itself. The frequency
        // check runs last, so onFreqLimit fires only for requests that passed the other checks.
        val startTime: Long = System.currentTimeMillis()
        if (!DnsManager.getInstance().getConfig().isEnabled) {
            return false
        }

        if (domains.isEmpty()) { //非法入参
            return false
        }

        //1.判断是否初始化
        if (OkHttpClientManager.getClient() == null) {
            // okHttpClient 对象尚未被初始化...
            return false
        }

        // 2.检查网络情况
        if (!NetworkUtil.isNetworkAvailable()) {
            HttpDnsLog.debug(TAG, "request domain resolve network disconnect, request abort")
            return false
        }

        //3.做重复请求判断
        if (isRequestInProgress(domains)) {
            return false
        }
        val func = Thread.currentThread()
        HttpDnsLog.debug(TAG, "call resove function [Thread:" + func.id + "]")
        val endTime = System.currentTimeMillis()
        HttpDnsLog.debug(TAG, "FuncStub >>> Thread:" + func.id + " requestResolveByList stub1 [" + (endTime - startTime) + "]")

        // 4.判断超过请求限制
        if (!checkFrequencyLimit()) {
            return false
        }

        return true
    }

    /**
     * 判断单个域名是否已有请求正在进行
     */
    fun isRequestInProgress(domains: List<String>): Boolean {
        // Only single-domain lists are checked. A list of several domains is never treated as a
        // duplicate, even if some of them are in progress.
        if (domains.size == 1) {
            var cacheState = domainCacheMap[domains[0]]
            // 1: 请求进行中
            if (cacheState != null && cacheState.requestStatus == 1) {
                HttpDnsLog.debug(TAG, "host [" + domains[0] + "] REQUEST_STATUS_IN_PROGRESS, abort request")
                return true
            }
        }
        return false
    }

    /**
     * 检查TTL
     * @param state：需要检测的对象
     * return true：满足检测条件；false：不满足检测条件
     */
    @Synchronized
    fun checkTtl(state: DomainRequestState?): Boolean {
        // Classifies the record's age in whole seconds. For example, with ttl 60 and ttlMax 300:
        // an age of 30 returns true; 120 triggers a refresh and still returns true; 400 triggers a
        // refresh and returns false. A null state gives false, and a state with no response gives
        // true.
        if (state == null) {
            return false
        }
        val domainResponse = state.domainResponse
        if (domainResponse != null) {
            /******使用传入记录对象的缓存检测******** */
            val interval: Long = (System.currentTimeMillis() - domainResponse.domainResolveTime) / 1000
            if (interval <= domainResponse.ttl) {
                HttpDnsLog.debug(TAG, "checkTTL:( interval[" + interval + "] <= domainTTL[" + domainResponse.ttl + "]) == true | domainTime save [" + domainResponse.domainResolveTime + "] ")
                return true
            } else if (interval > domainResponse.ttl && interval < domainResponse.ttlMax) {
                HttpDnsLog.debug(TAG, "checkTTL: (interval[" + interval + "] > domainTTL[" + domainResponse.ttl + "] && interval[" + interval + "] < domainMaxTTL[" + domainResponse.ttlMax + "]) == true | will resolve [" + domainResponse.host + "]")

                /*****请求解析**** */
                requestResolve(domainResponse.host)

                /*****不影响本次使用**** */
                return true
            } else if (interval > domainResponse.ttlMax) {
                HttpDnsLog.debug(TAG, "checkTTL: (interval[" + interval + "] > domainMaxTTL[" + domainResponse.ttlMax + "]) == true | will resolve [" + domainResponse.host + "]")
                requestResolve(domainResponse.host)
                return false
            }
        }
        return true
    }

    @Synchronized
    override fun downgradeHost(domain: String) {
        HttpDnsLog.debug(TAG, "downgrade host :$domain")
        val state = domainCacheMap[domain]
        if (state != null) {
            state.resolved = true
            state.queryTime = System.currentTimeMillis()
            val hostListener = DnsManager.getInstance().getConfig().hostListener
            hostListener?.onDowngrade(domain)
        }
    }


    /**
     * 检测是否超过请求频率限制
     */
    fun checkFrequencyLimit(): Boolean {
        // Allows the request when the queue is empty, shorter than freqLimit, or its oldest entry
        // is more than 60 s old. Because recordRequest caps the queue at freqLimit, the head is
        // the oldest of the last freqLimit requests. For example, with freqLimit 10 and the head
        // 45 s old, it returns false; at 61 s old it returns true. With no server config the size
        // shortcut is skipped and only the 60 s test applies.
        HttpDnsLog.debug(TAG, "timeOfRequestQueue $requestTimestamps")
        if (requestTimestamps.size == 0) {
            return true
        }
        val curTime = System.currentTimeMillis()
        val dnsManager = DnsManager.getInstance()
        val serverConfig = dnsManager.selectConfig().config
        if (serverConfig != null && requestTimestamps.size < serverConfig.freqLimit) {
            return true
        }

        /*****判断头尾间隔*******/
        val interval = (curTime - requestTimestamps[0]) / 1000
        HttpDnsLog.debug(TAG, "curtime - timeOfRequestQueue[0] ==> $interval")
        if (requestTimestamps.size > 0 && interval > 60) {
            return true
        }

        /*****超过限制，记录错误*******/
        val hostListener = dnsManager.getConfig().hostListener
        hostListener?.onFreqLimit()
        HttpDnsLog.debug(TAG, "freqLimit more than " + dnsManager.selectConfig().config?.freqLimit + " times ")
        return false
    }

    /*
      * 缓存中存在，并且没有超过TTL，直接从缓存返回
      * @param host 需要解析的域名
     */
    fun getIpsByHost(host: String?): ArrayList<String>? {
        // Every miss returns null so the caller uses another resolver. An empty or stale cache
        // also requests resolution here. The checks run in this order: host allowed, downgraded,
        // cached, TTL.
        if (OkHttpClientManager.getClient() == null) return null
        val startTime: Long = System.currentTimeMillis()
        if (!DnsManager.getInstance().getConfig().isEnabled) {
            return null
        }
        if (!DnsManager.getInstance().selectConfig().isHostAllowed(host.orEmpty())) {
            // 域名非法，返回null
            val func: Thread = Thread.currentThread()
            HttpDnsLog.debug(TAG, " (" + host + ") false Thread:" + func.id + " FuncStub >>> getIpByHost stub2 :" + (System.currentTimeMillis() - startTime))
            return null
        }
        // Host降级返回
        if (isDowngraded(host)) {
            HttpDnsLog.debug(TAG, "host:$host status is downgrade")
            return null
        }
        // May load the record from local storage and add it to domainCacheMap.
        val domainCache = getDomainCache(host)
        if (domainCache?.domainResponse == null) {
            // 缓存中不存在，从DNS解析，并存入缓存
            val endTime: Long = System.currentTimeMillis()
            val func: Thread = Thread.currentThread()
            HttpDnsLog.debug(TAG, "resolve cache == null, will request and update domain cache Thread:" + func.id + " FuncStub >>> getIpByHost stub3 :" + (endTime - startTime))
            requestResolve(host)
            return null
        }
        if (!checkTtl(domainCache)) //check ttl
        {
            return null
        }
        val domainResponse = domainCache.domainResponse
        val ips = domainResponse?.ips
        IpAddressFilter.removeInvalidIps(ips)
        HttpDnsLog.debug(TAG, "[Success] resolve host [" + host + "] ==> [" + (ips?.toString()) + "] time :" + (System.currentTimeMillis() - startTime))
        return ips
    }


    /**
     * 请求错误重试
     */
    fun retryResolve(retryTimes: Int, domains: List<String>) {
        // retryTimes is the number of attempts already made. The new count is stored in each
        // domain's state.state and passed on to sendResolveRequest, so the next failure arrives
        // with a value one higher.
        if (!DnsManager.getInstance().getConfig().isEnabled) {
            HttpDnsLog.debug(TAG, "toggle off, stop retry")
            return
        }
        val failureTimes = retryTimes + 1
        if (failureTimes >= MAX_FAILURE_TIMES) {
            /*****超过配置值降级开关********/
            HttpDnsLog.debug(TAG, "failure times [" + failureTimes + "] >= MAX_FAILURE_TIMES[" + MAX_FAILURE_TIMES + "] downgrade domain " + domains)
            for (domain in domains) {
                downgradeHost(domain)
            }
        } else {
            /*****重试一次********/
            HttpDnsLog.debug(TAG, "will retry next ip retryTimes:$failureTimes ")
            for (domain in domains) {
                val state = domainCacheMap[domain]
                state?.state = failureTimes
            }
            sendResolveRequest(domains, failureTimes)
        }
    }

    /**
     * 判断域名是否降级
     */
    fun isDowngraded(host: String?): Boolean {
        // Needs both the resolved flag and a server config; with a null config it returns false.
        // For example, with degradePeriodSecond 300 and a downgrade 301 s ago, the entry is
        // replaced by a fresh DomainRequestState(0), which drops any cached response, and
        // resolution is requested. It still returns true for this call.
        val state = domainCacheMap[host]
        if (state != null && state.resolved) { // 降级
            val serverConfig = DnsManager.getInstance().selectConfig().config
            if (serverConfig != null) {
                val now: Long = System.currentTimeMillis()
                val timeInterval: Long = (now - state.queryTime) / 1000
                HttpDnsLog.debug(TAG, " host[" + host + "] downgradeInterval[" + timeInterval + "]  serverconfig.degrade_period_second[" + serverConfig.degradePeriodSecond + "]")
                if (timeInterval > serverConfig.degradePeriodSecond) { // 过了降级时间 降级计数清0，重新计时
                    HttpDnsLog.debug(TAG, " host[" + host + "] downgradeInterval[" + timeInterval + "] >  serverconfig.degrade_period_second[" + serverConfig.degradePeriodSecond + "], will request resolve host[" + host + "]")
                    domainCacheMap[host] = DomainRequestState(0)

                    /****请求解析ips*****/
                    requestResolve(host)
                }
                return true
            }
        }
        return false
    }


    /**
     * gson将Json转换为对象
     */
    fun handleResponse(jsonRes: String?) {
        // Null or empty input does nothing. Any exception while parsing or processing is
        // swallowed, so records after the failing one are skipped.
        if (TextUtils.isEmpty(jsonRes)) {
            return
        }

        try {
            //转换
            val domains: List<DomainResponse> = JsonUtil2.listFromJson(jsonRes, DomainResponse::class.java)

            //判断准入条件
            val size: Int = domains.size
            for (i in 0..<size) {
                if (!DataValidator.isValidRecord(domains[i])) {
                    //verifyDomainResolve = false 验证不通过
                    val host = domains[i].host
                    if (host != null) {
                        val state = domainCacheMap[host]
                        if (state != null) {
                            state.state = state.state + 1 //记录错误次数
                            HttpDnsLog.debug(TAG, "host[" + host + "] DataVerify.verifyDomainResolve return false, failure times++  " + state.state + " ")
                            /*****失败次数达到上限，则降级处理********/
                            if (state.state >= MAX_RETRYTIMES) {
                                HttpDnsLog.debug(TAG, "host[" + host + "] check failure times [" + state.state + "] >= MAX_RETRY_TIMES[" + MAX_RETRYTIMES + "]  downgrade domain " + host + " ")
                                downgradeHost(host)
                            }
                        }
                    }
                } else {//正常返回数据
                    //更新解析时间
                    domains[i].domainResolveTime = System.currentTimeMillis()
                    val host = domains[i].host
                    if (host == null) {
                        continue
                    }
                    // Read before it is overwritten so compareResponses receives the prior value.
                    // If the host has no map entry, the safe calls below leave memory unchanged,
                    // but the record is still saved and compared.
                    val oldDomainResponse = domainCacheMap[host]?.domainResponse
                    //重置错误次数为0
                    domainCacheMap[host]?.state = 0

                    //将最新的DomainResponse放入缓存
                    domainCacheMap[host]?.domainResponse = domains[i]

                    //持久化存储
                    val json = JsonUtil2.toJson(domains[i])
                    saveDomainData(json, host)

                    //更新IPs回调
                    compareResponses(oldDomainResponse, domains[i])
                }
            }
        } catch (e: Exception) {
            //服务端返回异常数据或处理失败，忽略
        }
    }

    /**
     * 从缓存中获取实体对象
     */
    fun getDomainCache(host: String?): DomainRequestState? {
        // An existing entry with no response loads it from storage, and it may stay null. With no
        // entry, a parsable stored record creates a new DomainRequestState(0). If nothing usable
        // is stored, it returns null and adds no entry.
        var stateRecord = domainCacheMap[host]
        if (stateRecord != null) {
            if (stateRecord.domainResponse == null) {
                //从缓存中取出失败，从本地文件读取
                stateRecord.domainResponse = loadStoredDomain(host)
            }
        } else {
            //从本地文件读取
            val domainStr = loadStoredData(host)
            if (domainStr != null) {
                //将数据转换成实体类
                val domainResponse = JsonUtil2.fromJson(domainStr, DomainResponse::class.java)
                if (domainResponse != null) {
                    domainCacheMap[host] = DomainRequestState(0)
                    domainCacheMap[host]?.domainResponse = domainResponse
                } else {
                    return null
                }
            } else {
                return null
            }
            stateRecord = domainCacheMap[host]
        }
        return stateRecord
    }


    /**
     * 重置请求状态
     */
    fun resetFailureTimes(domains: List<String>) {
        // Clears requestStatus, the in-progress mark that isRequestInProgress checks. The failure
        // count in state.state is left unchanged.
        val domainSize: Int = domains.size
        var state: DomainRequestState?
        for (i in 0..<domainSize) {
            state = domainCacheMap[domains[i]]
            if (state != null) {
                state.requestStatus = 0
            }
        }
    }

    /**
     * 保存至本地缓存
     */
    fun saveDomainData(daminDataStr: String?, host: String?) {
        // If encoding throws, the raw JSON is written instead. loadStoredData falls back the same
        // way on decode failure, so both forms can be read back.
        try {
            val enSaveValue = XorCodec.encodeXorBase64(daminDataStr)
            DnsStoreHolder.dataStore.writeData(getStorageKey(), host.orEmpty(), enSaveValue)
        } catch (e: Exception) {
            HttpDnsLog.error(TAG, "decrypt domain saveData $host exception!!!")
            DnsStoreHolder.dataStore.writeData(getStorageKey(), host.orEmpty(), daminDataStr)
        }
    }

    /**
     * 从本地缓存中读取
     */
    fun loadStoredData(host: String?): String? {
        // A null or empty host returns null without reading storage. A value that fails to decode
        // is returned as stored.
        var daminDataStr: String? = null
        if (TextUtils.isEmpty(host)) {
            return null
        }
        val result =
            DnsStoreHolder.dataStore.readData(getStorageKey(), host!!)
        if (result != null) {
            daminDataStr = try {
                XorCodec.decodeXorBase64(result)
            } catch (e: Exception) {
                HttpDnsLog.error(TAG, "decrypt domain readData $host exception!!!")
                result
            }
        }
        return daminDataStr
    }

    /**
     * 从本地缓存中读取，反序列化
     */
    fun loadStoredDomain(host: String?): DomainResponse? {
        // Returns null when nothing is stored or the JSON does not parse to an object.
        val content = loadStoredData(host)
        if (content != null) {
            val reDomainResponse = JsonUtil2.fromJson(content, DomainResponse::class.java)
            if (reDomainResponse != null) {
                return reDomainResponse
            }
        }
        return null
    }

    /**
     * 请求解析一个域名
     */
    @Synchronized
    fun requestResolve(host: String?) {
        // Sends a one-host list with the default retryTimes 0; a null host is ignored. This method
        // shares the instance lock with checkTtl and downgradeHost, and checkTtl calls it while
        // holding that lock.
        if (host != null) {
            val hostList = mutableListOf<String>()
            hostList.add(host)
            sendResolveRequest(hostList)
        }
    }
}
