/*
 * Adapts a ThreadPoolType pool to a coroutine dispatcher by handing every block to
 * ThreadPoolUtils.
 */
package com.dalveren.luban.threads

import com.dalveren.threadpool.ThreadPoolType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class ThreadPoolDispatcher(val poolType: ThreadPoolType) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        ThreadPoolUtils.dispatch(block, poolType)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        // The handler is added after context, so it replaces any handler context already carried.
        return super.plus(context + SafeGlobalScope.exceptionHandler)
    }

    companion object
}
