package com.dalveren.react.sdk.bridge.protocol

/** The picked time of day on today's date (milliseconds), or isCancelled when the dialog was closed. */
class TimePickerResult {
    var timestamp: Long = 0
    var isCancelled: Boolean = false
}
