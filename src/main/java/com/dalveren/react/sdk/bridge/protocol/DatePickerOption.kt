package com.dalveren.react.sdk.bridge.protocol

/**
 * Dates come from JS in seconds, like TimePickerOption's initialTime; the getters give the
 * milliseconds the Android picker takes.
 */
data class DatePickerOption(
    val initialDate: Long,
    val minimumDate: Long,
    val maximumDate: Long
) {
    val timestamp: Long
        get() = initialDate * 1000

    val minDate: Long
        get() = minimumDate * 1000

    val maxDate: Long
        get() = maximumDate * 1000
}
