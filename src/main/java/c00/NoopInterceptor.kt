/*
 * Interceptor that logs each call and passes request and response chains through untouched.
 */
package c00

import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.internal.RequestChain
import com.ixtefen.renvivia.internal.ResponseChain
import com.dalveren.luban.base.logger.LLog

class NoopInterceptor : Interceptor {
    /**
     * Returns the same chain object, so nothing in the request changes.
     */
    override fun interceptRequest(requestChain: RequestChain): RequestChain {
        LLog.instance.logVerbose("RenviViaInterceptorNoop", "RenviViaInterceptorNoop intercept call")
        return requestChain;
    }

    override fun interceptResponse(responseChain: ResponseChain): ResponseChain {
        LLog.instance.logVerbose("RenviViaInterceptorNoop", "RenviViaInterceptorNoop intercept call")
        return responseChain
    }

    companion object {
    }

}
