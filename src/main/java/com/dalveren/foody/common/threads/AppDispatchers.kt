package com.dalveren.foody.common.threads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The coroutine dispatchers the app runs its work on.
 */
object AppDispatchers {
    private val backgroundDispatcher: CoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "app-background").apply { isDaemon = true } }
            .asCoroutineDispatcher()
    }

    @JvmStatic
    fun main(): MainCoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun default(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun computation(): CoroutineDispatcher = Dispatchers.Default

    private val taskDispatcher: CoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "app-task").apply { isDaemon = true } }
            .asCoroutineDispatcher()
    }

    /** The thread the condition-task executors take their queued tasks on. */
    @JvmStatic
    fun taskDispatcher(): CoroutineDispatcher = taskDispatcher

    private val sharedExecutorService: ExecutorService by lazy {
        Executors.newCachedThreadPool { r -> Thread(r, "app-executor").apply { isDaemon = true } }
    }

    /** The object itself, for the callers that reach it through getInstance(). */
    @JvmStatic
    fun getInstance(): AppDispatchers = this

    /** A shared pool for the libraries that run their work on an ExecutorService. */
    fun getExecutorService(): ExecutorService = sharedExecutorService

    /** The shared pool for work that may run in parallel (loading and sending chat messages). */
    @JvmStatic
    fun worker(): CoroutineDispatcher = Dispatchers.Default

    /** One ordered background thread. */
    @JvmStatic
    fun background(): CoroutineDispatcher = backgroundDispatcher
}
