package com.dalveren.luban.common.looper

/**
 * An element of a LimitLinkedQueue: the time it is ordered by, which bounds the span the queue
 * keeps between its oldest and newest element.
 */
interface GlobalMonitorConfig {
    fun getCompareTime(): Long
}
