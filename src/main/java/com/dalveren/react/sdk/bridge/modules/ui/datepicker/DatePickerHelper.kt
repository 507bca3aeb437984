package com.dalveren.react.sdk.bridge.modules.ui.datepicker

import android.app.Activity
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DatePickerOption
import com.dalveren.react.sdk.bridge.protocol.DatePickerResult
import com.dalveren.react.sdk.bridge.protocol.TimePickerOption
import com.dalveren.react.sdk.bridge.protocol.TimePickerResult

/**
 * Shows the pickers for DatePickerModule. The app supplies the dialogs (app.picker.DatePickerImpl);
 * without them a request is answered as cancelled, so the JS promise always settles.
 */
open class DatePickerHelper : ReactBaseModuleHelper() {

    open fun showDatePicker(
        activity: Activity,
        options: DatePickerOption,
        promise: PromiseResolver<DatePickerResult>
    ) {
        promise.resolve(DatePickerResult().apply { isCancelled = true })
    }

    open fun showTimePicker(
        activity: Activity?,
        options: TimePickerOption,
        promise: PromiseResolver<TimePickerResult>
    ) {
        promise.resolve(TimePickerResult().apply { isCancelled = true })
    }
}
