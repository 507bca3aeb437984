/*
 * Recognises short-link URLs by scheme and host pattern and expands them with a blocking HTTP
 * request. It then reads back the URL of the request that produced the final response, which
 * reflects any redirects the client followed. Any exception is logged and turned into null.
 */
package foody.vn.deliverynow.shortlink

import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dalveren.android.log.impl.LogManager
import okhttp3.Request

object ShortLinkResolver {

    @JvmStatic
    fun isShortLinkUrl(uri: String?): Boolean {
        if (uri == null) return false
        // Both patterns are anchored at the start and need an http or https scheme; the optional
        // group lets a test, uat or staging prefix precede the host.
        return Regex("^(?:http://|https://)((test\\.|uat\\.|staging\\.)?shopeefood\\.vn/u/)").containsMatchIn(uri) ||
            Regex("^(?:http://|https://)spf.((test\\.|uat\\.|staging\\.)?shopee\\.vn/)").containsMatchIn(uri)
    }

    @JvmStatic
    fun resolveShortLink(url: String, referrer: String?): String? {
        LogManager.debug("ShortLinkResolver") { "Handling shortUrl $url" }
        return try {


            val request = Request.Builder().url(url).apply {
                if (referrer != null) {
                    header("Referer", referrer)
                }
            }.build()


            // newBuilder leaves the shared client unchanged, so the extra interceptor applies only
            // to this call.
            val client = RetrofitManager.okHttpClient
                .newBuilder()
                .addInterceptor(UserAgentInterceptor2())
                .build()

            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

            // After redirects, response.request() is the last request sent, so its URL is the
            // expanded link; with no redirect the input URL comes back.
            return response.request().url()
                .toString().also {
                    LogManager.warn("ShortLinkResolver") { "longUrl $it" }
                }

        } catch (e: Exception) {
            LogManager.info("ShortLinkResolver") { "resolveShortLink failed $e" }
            null
        }
    }

}
