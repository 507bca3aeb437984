package com.dalveren.react.sdk.bridge.modules.ui.contactpicker

import android.app.Activity
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.contactpicker.GetContactRequest
import com.dalveren.react.sdk.bridge.protocol.contactpicker.GetContactResponse

/** Reads the device's contacts for the contact picker module; the app supplies the query. */
abstract class ContactPickerHelper : ReactBaseModuleHelper() {
    abstract fun getContacts(
        activity: Activity,
        params: GetContactRequest,
        promise: PromiseResolver<DataResponse<GetContactResponse>>
    )
}
