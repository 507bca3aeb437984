package com.dalveren.android.base.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the block on the main thread and returns once it has run, whatever the caller's dispatcher.
 */
suspend fun CoroutineScope.runInMainThreadBlock(block: () -> Unit) {
    withContext(Dispatchers.Main) { block() }
}
