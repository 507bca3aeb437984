package com.dalveren.monitor.network.model

/**
 * A performance record the tracker uploads; the type code tells the kinds of record apart.
 */
abstract class PerformanceData {
    abstract fun getType(): Int
}
