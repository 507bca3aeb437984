package com.dalveren.shopeetracker.manager

import java.util.concurrent.Executors

internal object ExecutorsManager {

    private const val dataServiceName = "ST.data"
    private const val networkServiceName = "ST.network"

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
    val dataService by lazy {
        Executors.newSingleThreadScheduledExecutor{
            Thread(it, dataServiceName)
        }
    }
}
