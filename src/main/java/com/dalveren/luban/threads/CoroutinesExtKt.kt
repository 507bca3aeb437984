@file:JvmName("CoroutinesExtKt")

package com.dalveren.luban.threads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Launches in SafeGlobalScope, so the job is not tied to any caller's lifecycle.
 */
fun CoroutineDispatcher.postDelayed(delayMs: Long, runnable: Runnable) = SafeGlobalScope.launch(this) {
    delay(delayMs)
    runnable.run()
}

/**
 * Still suspends through delay(0) rather than running inline.
 */
fun CoroutineDispatcher.post(runnable: Runnable) = postDelayed(0, runnable)

/**
 * Runs the block in SafeGlobalScope on this dispatcher within a timeout of timeoutMs.
 */
fun CoroutineDispatcher.launchWithTimeout(timeoutMs: Long, block: () -> Unit) = SafeGlobalScope.launch(this) {
    withTimeout(timeoutMs) {
        block()
    }
}
