package com.dalveren.android.quic.interceptors

import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.quic.CronetUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor that wrap other okHttpNetworkInterceptors to do cronet related work. The work is
 * carried out if and only if [CronetUtils.shouldUseCronet] returns positive while processing the [Interceptor.Chain].
 */
internal class CronetNetworkDelegateInterceptor(
    private val okHttpNetworkInterceptorDelegate: Interceptor
) : Interceptor {

    companion object {
        private const val TAG = "CronetNetworkDelegateInterceptor"
    }

    override fun toString(): String {
        // Names the wrapped delegate so interceptor lists show what each wrapper holds.
        return "CronetNetworkDelegateInterceptor(${okHttpNetworkInterceptorDelegate.javaClass.simpleName})"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Non-Cronet requests skip the delegate entirely and go straight down the chain.
        if (CronetUtils.allowUseCronet(chain.request())) {
            LogManager.debug(TAG) {
                "intercept() >>> process with [${okHttpNetworkInterceptorDelegate.javaClass.simpleName}]"
            }
            // The delegate receives the same chain, so it is responsible for proceeding.
            return okHttpNetworkInterceptorDelegate.intercept(chain)
        }
        return chain.proceed(chain.request())
    }
}
