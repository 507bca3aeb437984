/*
 * Push interceptor that logs each call and returns the chain it was given.
 */
package c00

import com.ixtefen.renvivia.PushInterceptor
import com.ixtefen.renvivia.internal.PushChain
import com.dalveren.luban.base.logger.LLog

class NoopPushInterceptor : PushInterceptor {

    override fun interceptPush(chain: PushChain): PushChain {
        LLog.instance.logVerbose("RenviViaPushInterceptorNoop", "RenviViaPushInterceptorNoop intercept call")
        return chain
    }

    companion object {
    }

}
