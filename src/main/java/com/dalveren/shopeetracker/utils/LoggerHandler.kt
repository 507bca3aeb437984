package com.dalveren.shopeetracker.utils

/**
 * Receives diagnostic text, such as gzip failure reports, from the tracker.
 */
interface LoggerHandler {
    fun info(info: String)
}
