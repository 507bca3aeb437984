/*
 * Watches each HTTP response passing through this OkHttp interceptor and reacts to two error
 * results found in its JSON body. intercept sends the request on, then parseResult reads the
 * top-level "result" string from the body. One token-error result posts an IndexedString on the
 * shared event bus. The deleted-user result posts a LogoutEvent instead. The response is always
 * returned as received, so the caller still gets the full body.
 */
package foody.vn.deliverynow.login.network

import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.base.common.gson.safelyToJsonObj
import com.dalveren.android.log.impl.LogManager
import event.bus.EventManagerHolder
import model2.IndexedString
import model2.LogoutEvent
import okhttp3.Interceptor
import okhttp3.Response

class ShopeeAuthInterceptor internal constructor() : Interceptor {

    fun parseResult(response: Response): String? {
        var result: String? = null
        // peekBody copies the body without consuming it, so downstream code can still read the
        // response.
        val body = response.peekBody(Long.MAX_VALUE)
        val bodyStr = body.string()
        if (bodyStr.isNotEmpty()) {
            // If the parse gives null, result stays null and intercept posts no event.
            val jObject = Gsons.defaultGson.safelyToJsonObj(bodyStr)
            if (jObject != null) {
                result = jObject.optString("result")
            }
        }
        return result
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val result = parseResult(response)
        // Results other than the two listed, including null, fall to else and leave the response
        // untouched.
        when (result) {
            "error_shopee_access_token" -> {
                LogManager.debug(LOG_TAG) { "request " + request.url() }
                LogManager.info(LOG_TAG) { "shopee token is expired, need to relogin" }
                EventManagerHolder.getInstance().post(IndexedString("", 1004))
            }
            "error_token_user_deleted" -> {
                LogManager.debug(LOG_TAG) { "request " + request.url() }
                LogManager.info(LOG_TAG) { "now account is delete, need to logout" }
                EventManagerHolder.getInstance().post(LogoutEvent())
            }
            else -> {}
        }
        return response
    }

    companion object {
        private const val LOG_TAG = "[ShopeeLogin]ShopeeAuthInterceptor"
    }

}
