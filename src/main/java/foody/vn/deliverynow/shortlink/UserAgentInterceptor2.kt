/*
 * Rewrites each outgoing request's User-Agent by appending the platform and the OS API level, then
 * two fixed tokens only when absent, and passes the rebuilt request down the chain.
 */
package foody.vn.deliverynow.shortlink

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor2 : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        var userAgent = req.header("User-Agent") + " platform=native_android os_ver=" + Build.VERSION.SDK_INT



        if (!userAgent.contains("secid=2002")) {
            userAgent += " secid=2002"
        }

        if (!userAgent.contains("app_type=11")) {
            userAgent += " app_type=11"
        }

        val newRequest = req.newBuilder()
            .header("User-Agent", userAgent)

            .build()

        return chain.proceed(newRequest)
    }
}
