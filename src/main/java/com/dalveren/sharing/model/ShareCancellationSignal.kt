/*
 * Wraps a coroutine Job so callers can cancel it without holding it.
 */
package com.dalveren.sharing.model

import androidx.annotation.Keep
import kotlinx.coroutines.Job

@Keep
class ShareCancellationSignal(private val coroutineJob: Job)
{
    fun cancel()
    {
        coroutineJob.cancel()
    }
}
