/*
 * Runs background work on a lazily created fixed thread pool sized at twice the processor count,
 * naming each thread with an increasing counter. Results go back to the main thread through a
 * Handler on the main looper. `executeAsync` runs `doTask` on the pool, then posts a runnable that
 * hands the result to `onComplete`; when `onComplete` is null, that runnable does nothing.
 */
package com.dalveren.react.modules.imageview.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object IOExecutor {


    internal val executor: ExecutorService by lazy {
        // Example: 4 available processors give a pool of 8 threads.
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, object : ThreadFactory {
            // The counter starts at 1, so the first thread's name ends in "IO 1".
            val threadCounter = AtomicInteger(1)
            override fun newThread(r: Runnable): Thread {
                return Thread(
                    r,
                    "RN remote image download IO ${threadCounter.getAndIncrement()}"
                )
            }

        })
    }

    internal val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    internal fun execute(task: Runnable) {
        executor.execute(task);
    }

    fun <T> executeAsync(doTask: () -> T, onComplete: ((T) -> Unit)?) {
        executor.execute {
            // If `doTask` throws, nothing is posted and `onComplete` is not called.
            val result = doTask.invoke()
            // Deliver the result on the main thread.
            mainHandler.post { onComplete?.invoke(result) }
        }
    }
}
