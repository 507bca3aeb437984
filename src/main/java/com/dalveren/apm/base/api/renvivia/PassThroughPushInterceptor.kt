/*
 * Singleton PushInterceptor that returns each PushChain unchanged; RenviViaNoop pairs it with
 * PassThroughInterceptor.
 */
package com.dalveren.apm.base.api.renvivia

import com.ixtefen.renvivia.PushInterceptor
import com.ixtefen.renvivia.internal.PushChain

object PassThroughPushInterceptor : PushInterceptor {

    override fun interceptPush(chain: PushChain): PushChain {
        // Nothing to do
        return chain
    }
}
