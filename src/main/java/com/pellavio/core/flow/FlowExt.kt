/*
 * Provides flow collector helpers; emitOneShot awaits a suspend block and emits its single result
 * downstream.
 */
package com.pellavio.core.flow

import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Any?>.emitOneShot(crossinline block: suspend () -> Any?) {
    emit(block())
}

@PublishedApi
internal suspend inline fun FlowCollector<Any>.handleRunSafeError(e: Throwable) {
    // Errors are swallowed without being reported.
}
