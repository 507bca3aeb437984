/*
 * Holds one shared OkHttpClient. Each builder it configures gets the custom DNS, the IP-aware
 * hostname verifier and, optionally, the mode-marking interceptor. Call initClient before
 * getClient, or the client is null. configureBuilder can also be applied to other builders.
 * buildHeaders is independent of the client and assembles per-request identity and signature
 * headers from DnsManager and HttpDNS state.
 */
package httpdns.client

import android.content.Context
import android.text.TextUtils

import com.dalveren.httpdns.HttpDNS

import app.httpdns.HttpDnsLog
import app.httpdns.Utils

import app.net.dns.CustomDns
import app.net.dns.DnsManager
import security.SignUtils

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * 功能：在 OkHttpClient 中 配置 DNS + SSL 的配置信息
 *
 *      1. 添加 DnsInterceptor，在 Header 中标记 HttpDns 模式
 *      2. 替换 OkHttp 默认的 DNS 服务 为接入 HttpDNS 的 CustomDns
 *      3. 集成 httpDns 的证书校验方法
 *      4. 统一 header 的配置
 *
 */
object OkHttpClientManager {

    @Volatile
    @JvmField
    var client: OkHttpClient? = null

    fun getClient(): OkHttpClient? = client

    /**
     * Does nothing once a client exists. The first build uses 10-second read and connect timeouts.
     */
    fun initClient() {
        if (client == null) {
            val builder = OkHttpClient().newBuilder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)

            configureBuilder(builder)
            client = builder.build()
        }
    }

    /**
     * A null builder is a no-op. Passing false keeps the DNS and verifier but skips the
     * header-marking interceptor.
     */
    fun configureBuilder(builder: OkHttpClient.Builder?, addDnsModeToHeader: Boolean = true) {
        builder?.run {
            hostnameVerifier(HttpDnsHostnameVerifier())
            dns(CustomDns())
            if (addDnsModeToHeader) {
                addDnsInterceptor(this)
            }
        }
    }

    private fun addDnsInterceptor(builder: OkHttpClient.Builder) {
        // Scanning existing interceptors keeps repeated configureBuilder calls on the same builder
        // from stacking duplicate interceptors.
        for (interceptor in builder.interceptors()) {
            if (interceptor is HttpDnsInterceptor) {
                // 如果添加过则不再添加
                return
            }
        }
        builder.addInterceptor(HttpDnsInterceptor())
    }

    /**
     * 用于集成所有需要在 Header 中添加的参数
     *      1. 在 Header 中添加签名 X-Sign
     *      2. 在header中附带当前设备的身份信息：X-User-Token、X-Device-Fingerprint
     *
     *  X-Device-Fingerprint 只有在非空时才添加
     *
     * @param url 请求 url
     * @param body 请求 body
     */
    fun buildHeaders(url: String, body: String? = null): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val dnsManager = DnsManager.getInstance()

        // 添加 X-Device-Fingerprint
        dnsManager.getConfig().deviceFingerprint?.run {
            headers["X-Device-Fingerprint"] = this
        }

        // 添加 X-User-Token
        val userToken = dnsManager.getConfig().userToken
        // An empty token or "0" counts as absent. The header is still always present, with an
        // empty value in that case.
        if (!TextUtils.isEmpty(userToken) && !TextUtils.equals(userToken, "0")) {
            headers["X-User-Token"] = userToken!!
        } else {
            headers["X-User-Token"] = ""
        }

        // 添加 X-Sign：请求 URL 的签名信息
        val key = HttpDNS.getInstance().getSecKey()
        // The signed text is the URL followed by the body. A null body adds nothing, so url "a"
        // with no body signs "a".
        val xSign = SignUtils.sign(url + body.orEmpty(), key)
        headers["X-Sign"] = xSign


        // 添加 User-Agent
        HttpDNS.getInstance().getContext()?.let { context: Context ->
            headers["X-User-Agent"] = Utils.getUserAgent(context)
        }

        // Only header names are logged, not their values.
        HttpDnsLog.debug("Httpdns-Header", "headers:${headers.keys}")
        return headers
    }
}
