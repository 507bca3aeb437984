/*
 * OkHttp interceptor that adds a mode header to requests whose host HttpDNS has already resolved
 * to at least one IP. Hosts recognised by GslbUrls are passed through untouched. The request is
 * always rebuilt and forwarded, with or without the header.
 */
package httpdns.client

import com.dalveren.httpdns.HttpDNS

import app.httpdns.GslbUrls
import app.httpdns.HttpDnsLog

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HttpDnsInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val originHost = originRequest.url().host()
        val builder = originRequest.newBuilder()

        // 判断当前请求的 url 是否是 gslb 的
        // 非 gslb 的 url，添加 HttpDns 模式标记
        if (!GslbUrls.isKnownHost(originHost)) {
            addDnsModeHeader(originHost, builder)
        }

        return chain.proceed(builder.build())
    }

    /**
     * 域名已通过 HttpDns 解析到 IP 时，在 Header 中添加 HttpDns 模式标记
     */
    private fun addDnsModeHeader(host: String, builder: Request.Builder) {
        // A null or empty IP result leaves the builder unchanged. header() replaces any existing
        // value for the same name.
        val ips = HttpDNS.getInstance().getIPByDomain(host)
        if (ips != null && ips.size > 0) {
            builder.header("SHOPEE_HTTP_DNS_MODE", "1")
            HttpDnsLog.debug("HttpDNSInterceptor", "add header to request host:$host")
        }
    }

    companion object
}
