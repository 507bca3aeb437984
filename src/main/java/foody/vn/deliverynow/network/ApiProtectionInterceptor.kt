/*
 * Adds protection headers to selected outgoing OkHttp requests. intercept asks shouldProtect
 * whether a request qualifies, reads its body with readBody, passes the URL string and body bytes
 * to SHPSSDK.getInstance().requestDefense, and copies each returned key/value pair onto a rebuilt
 * request. shouldProtect sits in the companion so other interceptors can apply the same selection,
 * and it reads the current app config on every call. If fetching the headers fails, the original
 * request is sent unchanged.
 */
package foody.vn.deliverynow.network

import android.net.Uri
import app.error2.ExceptionReporterHub
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.shpssdk.SHPSSDK
import core.AppContextHolder
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.initializer.ShopeeTrackerInitializer
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * API 防護攔截器
 *
 * SHPSSDK Defense 攔截器 - 為需要防護的請求添加 SHPSSDK 返回的 headers
 */
class ApiProtectionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val finalRequest = if (shouldProtect(request)) {
            try {
                val requestBuilder = request.newBuilder()
                val headers = SHPSSDK.getInstance().requestDefense(
                    request.url().toString(),
                    readBody(request)
                )
                // header() replaces any existing value under the same name, so returned headers
                // override ones already on the request.
                headers.forEach { (key, value) ->
                    requestBuilder.header(key, value)
                }
                requestBuilder.build()
            } catch (e: Exception) {
                LogManager.info("ApiProtectionInterceptor") { e.message.toString() }
                request
            }
        } else {
            request
        }

        return chain.proceed(finalRequest)
    }

    private fun readBody(request: Request): ByteArray? {
        val requestBody = request.body()
        // A contentLength of -1 (unknown length) also counts as no body, so such requests reach
        // the SDK with a null body.
        if (requestBody == null || requestBody.contentLength() <= 0) {
            return null
        }
        val buffer = Buffer()
        try {
            // Serializes the body into an in-memory buffer; a failure is reported as non-fatal and
            // falls through to return null.
            requestBody.writeTo(buffer)
            return buffer.readByteArray()
        } catch (e: Throwable) {
            if (AppContextHolder.isDebug()) {
                "block:${e.message}"
            }
            ExceptionReporterHub.instance.reportNonFatal(e, "safelyUse block fail")
        } finally {
            kotlin.runCatching {
                buffer.close()
            }.onFailure {
                if (AppContextHolder.isDebug()) {
                    "close:${it.message}"
                }
            }
        }
        return null
    }

    companion object {
        fun shouldProtect(request: Request): Boolean {
            // Multipart form uploads are never protected, whatever their host.
            if (request.body()?.contentType()?.subtype() == MultipartBody.FORM.subtype()) return false
            val host = request.url().host()
            AppConfigHolder.getAppConfigManager().getCurrentConfig().acSapDomainList.forEach {
                // The configured entry must contain the host, not the reverse: entry
                // "api.example.com:443" matches host "api.example.com".
                if (it.contains(host)) return true
            }
            val encodedPath = request.url().encodedPath()
            // Tracker calls qualify only when the host contains the tracker host and the path
            // contains /v4/tss/; a null tracker host skips this check.
            trackerDomain?.let { trackerDomain ->
                if (host.contains(trackerDomain) && encodedPath.contains("/v4/tss/")) {
                    return true
                }
            }
            return false
        }

        /**
         * The host part of the tracking URL, which is null when that URL has none.
         */
        val trackerDomain by lazy { Uri.parse(ShopeeTrackerInitializer.getTrackingUrl()).host }
    }
}
