package com.pellavio.cloudservicev2.common

import android.util.Log
import com.pellavio.app.ApiSecretKeyConfigs
import com.dalveren.android.log.impl.LogManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.URLEncoder
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/*
x-signature: HMAC_SHA256 hash, only for the listed paths

Signature encoding schema:
format: "user-agent=V|payload=P|timestamp=T|salt=S"

V: content of header User-Agent
P: GET request: query string encoded as UTF-8 and in lowercase; other requests: empty
T: unix timestamp (seconds) from the timestamp header. If not set, the current time is used and sent in that header
S: salt string value

flow
1/ create signature string
2/ Sign with hmac sha256 and signature key
3/ Convert the hmac value into a string
4/ attach to x-signature header
 */
internal class ShopeeFoodSignHeaderInterceptor : Interceptor {
    companion object

    private var mac : Mac? = null

    private val excludedPaths = listOf("/api/buyer/configs")

    /**
     * Mac is not thread-safe; the lock serialises the lazy init and each doFinal on the shared
     * instance.
     */
    @Synchronized
    private fun sign(content: String): String? {
        if (mac == null) {
            val instance = Mac.getInstance("HmacSHA256")
            // The key is read once; later key changes are not picked up by this instance.
            val key = ApiSecretKeyConfigs.getShopeeFoodKey()
            instance.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
            mac = instance
        }
        val output = mac?.doFinal(content.toByteArray(charset("UTF-8")))
        return HmacSigner.toHex(output)
    }

    private fun buildQueryPayload(request: Request) : String? {
        val requestMethod = request.method().uppercase(Locale.ROOT)
        if ("GET" != requestMethod)
            return null

        val queryPayload = request.url().query()
        // A GET with no query still yields "", so the payload field is present but empty.
        return  URLEncoder.encode(queryPayload ?: "", "UTF-8").lowercase(Locale.ROOT)
    }

    private fun requiresSignature(request: Request): Boolean {
        val encodedPath = request.url().encodedPath()
        // Substring match on the encoded path, the same as the other interceptor.
        for (excludedPath in excludedPaths) {
            if (encodedPath.contains(excludedPath))
                return true
        }
        return false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        if (!requiresSignature(oldRequest))
            return chain.proceed(oldRequest)

        val builder = oldRequest.newBuilder()
        var newRequest: Request? = null

        try {
            val body = oldRequest.body()
            // A caller-supplied timestamp header is used as is and not re-sent.
            var unixTimeStamp = oldRequest.header("timestamp")
            var timestampFromServer = true

            if (unixTimeStamp.isNullOrEmpty()) {
                unixTimeStamp = (CommonUtils.getCountryCalendar().timeInMillis / 1000).toString()
                timestampFromServer = false
            }

            val baseStringBuilder = StringBuilder()
            baseStringBuilder.append("user-agent=")
            val userAgent = oldRequest.header("User-Agent")
            if (!userAgent.isNullOrEmpty())
                baseStringBuilder.append(userAgent)

            // Example: "user-agent=UA|payload=a%3d1|timestamp=1700000000|salt=S". Field order and
            // separators must match the server's string exactly.
            val result = baseStringBuilder.append("|")
                    .append("payload=" + (buildQueryPayload(oldRequest) ?: ""))
                    .append("|timestamp=" + unixTimeStamp)
                    .append("|salt=" + ApiSecretKeyConfigs.getShopeeFoodSalt())
                    .toString()
            //the salt is kept out of the log
            LogManager.debug("ShopeeFoodSignHeaderInterceptor", { result.substringBefore("|salt=") })

            // The generated time is sent so the server can rebuild the same string.
            if (!timestampFromServer && !unixTimeStamp.isNullOrEmpty())
                builder.header("timestamp", unixTimeStamp)

            val signature = sign(result)
            if (signature != null)
                builder.header("x-signature", signature)

            if (body != null)
                newRequest = builder.method(oldRequest.method(), body).build()

            if (newRequest == null)
                newRequest = builder.build()
        }
        catch (ex : Exception) {
            newRequest = builder.build()
            LogManager.error("ShopeeFoodSignHeaderInterceptor") { Log.getStackTraceString(ex) }
        }


        // newRequest is always assigned before this point.
        return chain.proceed(newRequest!!)
    }
}
