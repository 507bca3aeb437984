package com.dalveren.react.sdk.bridge.protocol

/**
 * For example, initialTime 1700 seconds gives timestamp 1700000 milliseconds.
 */
data class TimePickerOption(
    val initialTime: Long,
    val minuteInterval: Int,
    val timeFormat: Int
) {
    // initialTime is in seconds; timestamp is in milliseconds
    val timestamp: Long
        get() = initialTime * 1000
}
