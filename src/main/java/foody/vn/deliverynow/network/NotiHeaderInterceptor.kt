/*
 * Adds language information to the two notification-list endpoints and passes every other request
 * through untouched. For those two calls it sets a language header and appends an app type and
 * locale string to the existing User-Agent. Both values come from the default language in
 * FoodySettings.
 */
package foody.vn.deliverynow.network

import com.pellavio.utils.FoodySettings
import com.dalveren.android.log.impl.LogManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NotiHeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        LogManager.debug(TAG) { "noti intercept " }
        val request = chain.request()
        if(!isNotiRequest(request)) {
            return chain.proceed(request)
        }

        val original = request.header("User-Agent")
        // The locale is read here and again for the language header, so both reflect the setting
        // at request time.
        val appCode = "app_type=11 locale=${FoodySettings.getDefaultInstance().defaultLanguage} Android okhttp"
        var ua = appCode
        if (original != null) {
            // An existing agent is kept in front, e.g. "okhttp/x app_type=11 locale=vi Android
            // okhttp".
            ua = "$original $ua"
        }
        val newRequest = request.newBuilder()
            .header("X-Shopee-Language", FoodySettings.getDefaultInstance().defaultLanguage)
            .header("User-Agent", ua)
            .build()
        return chain.proceed(newRequest)
    }

    companion object {
        const val TAG = "NotiInterceptor"
    }

    private fun isNotiRequest(request: Request): Boolean {
        val encodedPath = request.url().encodedPath()
        // Matching uses substring checks on the encoded path, so any prefix or longer path
        // containing these segments also matches.
        return encodedPath.contains("api/v4/notification/get_action_id_list") ||
                encodedPath.contains("api/v4/notification/get_action_content_list")
    }
}
