package com.dalveren.shopeetracker.manager

import java.util.concurrent.Executors

internal object ExecutorsManager {

    private const val dataServiceName = "ST.data"
    private const val networkServiceName = "ST.network"
    private const val repositoryServiceName = "ST.repository"

    /**
     * Single named thread, created on first use, so tasks posted here run one at a time in
     * submission order.
     */
    val networkService by lazy {
        Executors.newSingleThreadScheduledExecutor{
            Thread(it, networkServiceName)
        }
    }

    /**
     * DDLUtil keeps its flags and callback lists on this one thread, which is why they need no
     * locking.
     */
    /**
     * Single named thread for the event cache's database reads and writes, so they run in order.
     */
    val repositoryService by lazy {
        Executors.newSingleThreadExecutor {
            Thread(it, repositoryServiceName)
        }
    }

    val dataService by lazy {
        Executors.newSingleThreadScheduledExecutor{
            Thread(it, dataServiceName)
        }
    }
}
