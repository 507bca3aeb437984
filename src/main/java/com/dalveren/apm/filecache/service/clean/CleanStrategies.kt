/*
 * Holds shared, lazily built clean strategies, all using the FETCH trigger: a no-op, a three-day
 * age limit, a ten-entry count limit and a 10 MB size limit; only the age and size strategies are
 * exposed, through static getters.
 */
package com.dalveren.apm.filecache.service.clean

import java.util.concurrent.TimeUnit

import strategy.CleanStrategy

object CleanStrategies {

    private val notCleanStrategy by lazy {
        object : CleanStrategy(TriggerType.FETCH) {
            override suspend fun clean(path: String, global: Boolean) {
                // do nothing
            }

            override suspend fun compact(path: String, global: Boolean) {
                // do nothing
            }
        }
    }

    /**
     * The getter is renamed so that this delegated property's getter does not clash on the JVM
     * with getThreeDayStrategy() below.
     */
    @get:JvmName("threeDayStrategyValue")
    private val threeDayStrategy by lazy {
        CleanStrategyBuilder.buildByAge(TriggerType.FETCH, TimeUnit.DAYS.toMillis(3))
    }

    private val lastTenStrategy by lazy {
        CleanStrategyBuilder.buildByCount(TriggerType.FETCH, 10)
    }

    @get:JvmName("tenMbStrategyValue")
    private val tenMbStrategy by lazy {
        // 10 * 1024 * 1024 gives 10,485,760 bytes, and the L suffix makes the product a Long.
        CleanStrategyBuilder.buildBySize(TriggerType.FETCH, 10 * 1024 * 1024L)
    }

    @JvmStatic
    fun getTenMbStrategy(): CleanStrategy {
        return tenMbStrategy
    }

    @JvmStatic
    fun getThreeDayStrategy(): CleanStrategy {
        return threeDayStrategy
    }
}
