/*
 * Runs jobs fire-and-forget on a lazily created IO-dispatcher coroutine scope.
 */
package com.dalveren.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class BackgroundExecutor {
    /**
     * SupervisorJob keeps one failing job from cancelling the scope or its other jobs.
     */
    private val coroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    fun execute(job: () -> Unit) {
        coroutineScope.launch {
            job.invoke()
        }
    }
}
