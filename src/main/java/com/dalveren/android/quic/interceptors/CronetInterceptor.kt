/*
 * Sends OkHttp requests through a Cronet-backed interceptor when CronetUtils.allowUseCronet
 * accepts them, and otherwise passes them down the chain unchanged. Any exception from the Cronet
 * path is logged and rethrown as an IOException.
 */
package com.dalveren.android.quic.interceptors

import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.quic.CronetUtils
import com.dalveren.cronet.lib.inteceptor.CronetRealInterceptor
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CronetInterceptor : Interceptor {
    @Volatile
    private var realInterceptor: Interceptor = CronetRealInterceptor()

    companion object {
        private const val TAG = "CronetInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        if (!CronetUtils.allowUseCronet(originRequest)) {
            return chain.proceed(chain.request())
        }
        return try {
            realInterceptor.intercept(chain)
        } catch (e: Exception) {
            LogManager.info(TAG) { "intercept() >>> failed, err: ${e.message}" }
            // OkHttp call paths expect an IOException. Only the message, prefixed with "Cronet#",
            // is carried over; the original exception is not attached as the cause.
            throw IOException("Cronet#${e.message}")
        }
    }
}
