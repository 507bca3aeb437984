/*
 * Helpers that run a Runnable in GlobalScope on the given dispatcher, after a delay or at once,
 * returning the Job.
 */
package com.dalveren.apm.base.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineDispatcher.delay(delayMs: Long, runnable: Runnable): Job {
    return GlobalScope.launch(this) {
        kotlinx.coroutines.delay(delayMs)
        runnable.run()
    }
}

fun CoroutineDispatcher.launchNow(runnable: Runnable): Job {
    return delay(0, runnable)
}
