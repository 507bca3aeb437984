package com.pellavio.cloudservicev2.common

import android.util.Log
import app.cache.TokenCache
import appconfig2.AppConfig
import com.pellavio.utils.AppUtils2
import com.pellavio.utils.FoodySettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalveren.android.log.impl.LogManager
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/*
  Inject the following request headers:
  X-Foody-Api-Version - API version string. Current value: "1"
  X-Foody-Client-Id - Client id of this device.
  X-Foody-Client-Type - A string identifying the client type.
  X-Foody-Client-Version - Application version name.
  X-Foody-Client-Language - The client language string.
  User-Agent
  X-Foody-Old-Client-Id - Cached old client id, only when present.
*/
internal class FoodyHeaderInterceptor : Interceptor {
    /**
     * Shared by every call on this instance; intercept sets it under the instance lock before the
     * body, url and signature read it.
     */
    private lateinit var randomString :String
    /**
     * Seconds, not milliseconds; set together with randomString at the start of each intercept.
     */
    private var timestamp :Long = 0

    companion object

    /**
     * Headers are set with header(), so a value already on the request under the same name is
     * replaced, not added twice.
     */
    fun addClientHeaders(request: Request.Builder) : Request.Builder {
        request.header("X-Foody-Api-Version", "1")
        // The client type header carries the signer's algorithm version, turned into a string by
        // the empty-string concatenation.
        request.header("X-Foody-Client-Type", "" + HmacSigner.getAlgorithmVersion())
        request.header("X-Foody-Client-Version", AppConfig.getInstance().getBaseVersionName())
        request.header("X-Foody-Client-Id", DeviceInfo2.getDeviceId())
        request.header("X-Foody-Client-Language", FoodySettings.getDefaultInstance().defaultLanguage)
        request.header("User-Agent", CommonUtils.getUserAgent())

        //old client id from the token cache, sent only when it is not empty
        val oldUUID = TokenCache.getCurrentInstance().getUniqueId()
        // An empty id sends no header at all rather than a blank value.
        if (oldUUID.isNotEmpty())
            request.header("X-Foody-Old-Client-Id", oldUUID)

        return request
    }

    /**
     * The new pair is appended to the encoded form text. For example "a=1" becomes
     * "a=1&timestamp=1700000000&nonce=..."; an empty body gets no leading "&".
     */
    private fun attachNonceToFormBody(requestBody : RequestBody) : RequestBody {
        val formBuilder = FormBody.Builder()
                .add("timestamp", timestamp.toString())
        val newRequestBody = formBuilder
                .add("nonce", randomString)
                .build()
        // A body that cannot be written reads as "", so the result then holds only timestamp and
        // nonce.
        val oldBodyString = requestBody.toJsonString()
        val connector = if (oldBodyString.isNotEmpty()) "&" else ""
        val outputStr = oldBodyString + connector + newRequestBody.toJsonString()
        return RequestBody.create(requestBody.contentType(), outputStr)
    }

    /**
     * Returns null when the body text is not a JSON object, so the caller's body becomes null.
     */
    private fun attachNonceToPostJson(requestBody: RequestBody) : RequestBody? {
        try {
            val newBody = JSONObject(requestBody.toJsonString())
            // The timestamp goes in as a JSON number, while the form and query variants send it as
            // text.
            newBody.put("timestamp", timestamp)
            newBody.put("nonce", randomString)
            return RequestBody.create(requestBody.contentType(), newBody.toString())
        }
        catch (e : Exception) {
            LogManager.error("FoodyHeaderInterceptor") { e.message.toString() }
        }
        return null
    }

    /**
     * Check if the request is notification get action
     */
    private fun isNotificationPath(request: Request): Boolean {
        // Substring match, so any prefix or longer path containing these segments also counts.
        val encodedPath = request.url().encodedPath()
        return (encodedPath.contains("api/v4/notification/get_action_id_list") ||
                encodedPath.contains("api/v4/notification/get_action_content_list"))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        addClientHeaders(builder)

        //try to inject signature
        var newRequest: Request? = null
        synchronized(this) {
            try {
                var body = request.body()
                // Nonce and timestamp are regenerated before any body or url change so that body,
                // query and signature all carry the same pair.
                randomString = AppUtils2.randomString(12)
                timestamp = CommonUtils.getCountryCalendar().getTimeInMillis() / 1000
                // Multipart bodies and subtypes other than json or form keep their content
                // unchanged.
                if (body != null && !body.isMultipart()) {
                    if (body.hasSubtype("json")) {
                        body = attachNonceToPostJson(body)
                    }
                    else if (body.hasSubtype("form")) {
                        body = attachNonceToFormBody(body)
                    }
                }

                //GET requests carry the timestamp and nonce in the url
                var urlBuilder = request.url().newBuilder().build()
                if (request.hasMethod("GET")) {
                    urlBuilder = request.url().newBuilder()
                        .addQueryParameter("timestamp", timestamp.toString())
                        .addQueryParameter("nonce", randomString).build()
                    builder.url(urlBuilder)
                }

                //notification action requests are sent without a signature
                if (!isNotificationPath(request)){
                    // The signature covers the rewritten body text, so it must run after the nonce
                    // is attached.
                    val hmacSig = HmacSigner.sign(
                        AppConfig.getInstance().userId,
                        request.method(),
                        urlBuilder.toString(),
                        body?.toJsonString())
                    builder.header("Authorization", hmacSig)
                }

                // The rewritten body is set with the request's original method.
                if (body != null) {
                    newRequest = builder.method(request.method(), body).build()
                }

                if (newRequest == null)
                    newRequest = builder.build()
            }
            catch (ex:Throwable) {
                // Any failure falls back to the headers added so far, without a signature or
                // rewritten body.
                newRequest = builder.build()

                //do not throw error, the request is sent anyway
                FirebaseCrashlytics.getInstance().recordException(ex)
                LogManager.error("FoodyHeaderInterceptor") { Log.getStackTraceString(ex) }
            }
        }

        // newRequest is set on every path above, so the assertion cannot throw.
        return chain.proceed(newRequest!!)
    }
}
