/*
 * Shows Android date and time dialogs for a bridge caller and resolves a PromiseResolver with a
 * result. Both dialogs start from options.timestamp. Each dialog resolves its promise exactly
 * once: either with the picked value as epoch millis, or as cancelled when it closes without a
 * pick.
 */
package app.picker

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.ui.datepicker.DatePickerHelper
import com.dalveren.react.sdk.bridge.protocol.DatePickerOption
import com.dalveren.react.sdk.bridge.protocol.DatePickerResult
import com.dalveren.react.sdk.bridge.protocol.TimePickerOption
import com.dalveren.react.sdk.bridge.protocol.TimePickerResult
import java.util.Calendar

class DatePickerImpl : DatePickerHelper() {

    override fun showDatePicker(
        activity: Activity,
        options: DatePickerOption,
        promise: PromiseResolver<DatePickerResult>
    ) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = options.timestamp
        // The dialog also dismisses after a successful pick, so this flag, set in the pick
        // callback, stops the dismiss listener from resolving the promise a second time.
        var picked = false

        val dialog = DatePickerDialog(
            activity,
            { _, year, month, dayOfMonth -> picked = true; onDateSet(promise, year, month, dayOfMonth) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Both bounds are epoch millis and limit which days the picker lets the user select.
        dialog.datePicker.minDate = options.minDate
        dialog.datePicker.maxDate = options.maxDate

        // The promise is resolved as cancelled when the dialog is dismissed without a pick.
        dialog.setOnDismissListener { if (!picked) onDateDismiss(promise) }

        dialog.show()
    }

    private fun onDateSet(
        promise: PromiseResolver<DatePickerResult>,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        val calendar = Calendar.getInstance()
        // The result is the picked day at 00:00:00 in the default time zone; month is zero-based,
        // as the dialog passes it.
        calendar.set(year, month, dayOfMonth, 0, 0, 0)
        val result = DatePickerResult()
        result.timestamp = calendar.timeInMillis
        promise.resolve(result)
    }

    private fun onDateDismiss(promise: PromiseResolver<DatePickerResult>) {
        val result = DatePickerResult()
        result.isCancelled = true
        promise.resolve(result)
    }

    override fun showTimePicker(
        activity: Activity?,
        options: TimePickerOption,
        promise: PromiseResolver<TimePickerResult>
    ) {
        val calendar = Calendar.getInstance()
        // Only the hour and minute of options.timestamp seed the dialog; whether the clock shows
        // 24 hours depends on timeFormat below.
        calendar.timeInMillis = options.timestamp
        val currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        var picked = false

        // timeFormat 1 selects the 24 hour format
        val is24Hour = options.timeFormat == 1
        val dialog = TimePickerDialog(
            activity,
            { _, hourOfDay, minute -> picked = true; onTimeSet(promise, hourOfDay, minute) },
            currentHourOfDay,
            currentMinute,
            is24Hour
        )

        dialog.setOnDismissListener { if (!picked) onTimeDismiss(promise) }

        dialog.show()
    }

    private fun onTimeSet(promise: PromiseResolver<TimePickerResult>, hourOfDay: Int, minute: Int) {
        // The date part comes from the current moment rather than options.timestamp; e.g. picking
        // 14:30 yields today at 14:30.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        val result = TimePickerResult()
        result.timestamp = calendar.timeInMillis
        promise.resolve(result)
    }

    /**
     * Closing the dialog without a pick resolves the promise as cancelled.
     */
    private fun onTimeDismiss(promise: PromiseResolver<TimePickerResult>) {
        val result = TimePickerResult()
        result.isCancelled = true
        promise.resolve(result)
    }
}
