/*
 * OkHttp interceptor that logs each call at verbose level, passes the request on unchanged and
 * returns the chain's response as is.
 */
package app.network

import com.dalveren.luban.base.logger.LLog
import okhttp3.Interceptor
import okhttp3.Response

class OkHttpNoopInterceptor : Interceptor {

    companion object {
        private const val TAG = "OkHttpInterceptorNoop"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        LLog.v(TAG, "$TAG intercept call")
        return chain.proceed(chain.request())
    }

}
