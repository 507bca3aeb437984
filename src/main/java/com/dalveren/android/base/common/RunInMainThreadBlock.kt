package com.dalveren.android.base.common

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block directly on the caller's current dispatcher; nothing here switches to the main
 * thread.
 */
suspend fun CoroutineScope.runInMainThreadBlock(block: () -> Unit) {
    block()
}
