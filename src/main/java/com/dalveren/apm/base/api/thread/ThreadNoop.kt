/*
 * Implements ThreadApi as a SpearNoop: factory builds plain threads named by a prefix plus a
 * counter, and replace returns its argument.
 */
package com.dalveren.apm.base.api.thread

import com.dalveren.android.spear.SpearNoop

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

@SpearNoop
internal class ThreadNoop : ThreadApi {
    /**
     * One counter for all factories built by this instance, so numbering starts at 1 and continues
     * across factories; for example, prefix "io-" yields io-1, and the next thread from any
     * factory gets 2.
     */
    private val threadIdIncrementer = AtomicInteger(0)

    override fun factory(threadGroup: ThreadGroup, namePrefix: String): ThreadFactory {
        return object : ThreadFactory {
            override fun newThread(r: Runnable): Thread {
                return Thread(threadGroup, r, namePrefix + threadIdIncrementer.incrementAndGet())
            }
        }
    }

    override fun replace(thread: Thread): Thread {
        return thread
    }
}
