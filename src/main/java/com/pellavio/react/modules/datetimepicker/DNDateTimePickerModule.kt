/*
 * Plugs DatePickerImpl into the SDK date picker module and exposes show and showTimePicker to
 * React Native. Each of these passes its arguments unchanged to the base class.
 */
package com.pellavio.react.modules.datetimepicker

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.ui.datepicker.DatePickerHelper
import com.dalveren.react.sdk.bridge.modules.ui.datepicker.DatePickerModule
import app.picker.DatePickerImpl

/**
 * Date and time picker backed by the native [DatePickerImpl] helper.
 * */
class DNDateTimePickerModule(reactContext: ReactApplicationContext) : DatePickerModule(reactContext) {

    /**
     * Supplies the helper the base module uses; the host argument is not used.
     */
    override fun initHelper(reactHost: IReactHost?): DatePickerHelper {
        return DatePickerImpl()
    }

    @ReactMethod
    override fun show(reactTag: Int, options: String?, promise: Promise?) {
        super.show(reactTag, options, promise)
    }

    @ReactMethod
    override fun showTimePicker(reactTag: Int, options: String?, promise: Promise?) {
        super.showTimePicker(reactTag, options, promise)
    }
}
