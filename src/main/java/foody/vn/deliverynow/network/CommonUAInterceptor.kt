/*
 * Rewrites the User-Agent only for requests that ApiProtectionInterceptor.shouldProtect selects,
 * so both interceptors act on the same requests and all others pass through untouched. The new
 * value is a fixed app and device string, optionally followed by a React bundle version, placed
 * after any existing User-Agent.
 */
package foody.vn.deliverynow.network

import android.os.Build
import com.dalveren.android.base.common.gson.optInt
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.ReactManager
import okhttp3.Interceptor
import okhttp3.Response

class CommonUAInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        LogManager.debug(TAG) { "CommonHeaderInterceptor intercept " }
        val request = chain.request()
        if(!ApiProtectionInterceptor.shouldProtect(request)) {
            return chain.proceed(request)
        }
        val original = request.header("User-Agent")
        var ua = "appver=23871 secid=2002 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} Build/${Build.ID})"
        // Read from the now-food entry with 0 as the default; 0 means no rnver suffix is added.
        val rnver = ReactManager.instance.appVersions.optInt("now-food", 0)
        if (rnver != 0) {
            ua += " rnver=$rnver"
        }
        if (original != null) {
            // The original agent stays first, e.g. "okhttp/x appver=... (Linux; ...) rnver=5".
            ua = "$original $ua"
        }
        val newRequest = request.newBuilder()
            .header("User-Agent", ua)
            .build()
        return chain.proceed(newRequest)
    }

    companion object {
        const val TAG = "CommonHeaderInterceptor"
    }
}
