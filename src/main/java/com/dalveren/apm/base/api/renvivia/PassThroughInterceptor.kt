/*
 * Lets renvivia requests and responses through unchanged: each intercept method returns the chain
 * it was given, so adding it to a client changes nothing.
 */
package com.dalveren.apm.base.api.renvivia

import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.internal.RequestChain
import com.ixtefen.renvivia.internal.ResponseChain

internal class PassThroughInterceptor : Interceptor {

    override fun interceptRequest(chain: RequestChain): RequestChain {
        return chain
    }

    override fun interceptResponse(chain: ResponseChain): ResponseChain {
        return chain
    }
}
