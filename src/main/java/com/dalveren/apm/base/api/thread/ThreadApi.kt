/*
 * Declares how code gets a ThreadFactory for a given group and name prefix, and how a given Thread
 * is swapped for the one to use instead.
 */
package com.dalveren.apm.base.api.thread

import com.dalveren.android.spear.SpearService

import java.util.concurrent.ThreadFactory

@SpearService
interface ThreadApi {
    fun factory(threadGroup: ThreadGroup, namePrefix: String): ThreadFactory

    fun replace(thread: Thread): Thread
}
