package com.dalveren.react.sdk.bridge.protocol

/** The picked day (start of day, milliseconds), or isCancelled when the dialog was closed. */
class DatePickerResult {
    var timestamp: Long = 0
    var isCancelled: Boolean = false
}
