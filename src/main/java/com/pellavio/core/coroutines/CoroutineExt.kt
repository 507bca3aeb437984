/*
 * Runs a suspending function on every element concurrently and returns the results in input order.
 */
package com.pellavio.core.coroutines

import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope waits for every async task before returning; if any task throws, the others are
 * cancelled and the exception propagates.
 */
suspend inline fun <A, B> Iterable<A>.parallelMap(crossinline f: suspend (A) -> B): List<B> {
    return coroutineScope {
        this@parallelMap.map { async(AppDispatchers.background()) { f(it) } }.awaitAll()
    }
}
