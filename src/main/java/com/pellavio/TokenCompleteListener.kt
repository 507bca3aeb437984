package com.pellavio

import tasks.PendingTask
import tasks.TaskCompleteListener
import kotlin.coroutines.Continuation

internal class TokenCompleteListener(private val continuation: Continuation<String>) : TaskCompleteListener {
    override fun onComplete(pendingTask: PendingTask) {
        try {
            val token = pendingTask.getResult() as String
            continuation.resumeWith(Result.success(token))
        } catch (e: Exception) {
            continuation.resumeWith(Result.failure(e))
        }
    }
}
