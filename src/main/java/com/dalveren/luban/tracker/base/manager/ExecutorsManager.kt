/*
 * Provides three lazily created single-thread executors, each running its submitted tasks one at a
 * time in the order they were submitted.
 */
package com.dalveren.luban.tracker.base.manager

import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

internal object ExecutorsManager {

    val dataService: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    val repositoryService: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * Only this executor accepts delayed or periodic tasks.
     */
    val networkService: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }
}
