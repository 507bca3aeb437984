package com.pellavio

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation

internal class TokenCompleteListener(private val continuation: Continuation<String>) : OnCompleteListener<String> {
    override fun onComplete(pendingTask: Task<String>) {
        try {
            val token = pendingTask.getResult()
            continuation.resumeWith(Result.success(token))
        } catch (e: Exception) {
            continuation.resumeWith(Result.failure(e))
        }
    }
}
