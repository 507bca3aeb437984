package com.pellavio.react.modules.contactpicker

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.annotation.ModuleName
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react.sdk.bridge.modules.ui.contactpicker.ContactPickerHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.contactpicker.GetContactRequest
import com.dalveren.react.sdk.bridge.protocol.contactpicker.GetContactResponse
import com.dalveren.react.sdk.util.GsonUtil

/**
 * Gives JS the device's phone contacts, read by DNContractPickerHelper from the current activity.
 */
@ModuleName(name = DNContactPickerModule.NAME)
class DNContactPickerModule(reactContext: ReactApplicationContext) :
    ReactBaseModule<ContactPickerHelper>(reactContext) {

    companion object {
        const val NAME = "GAContactPicker"
    }

    override fun getName(): String = NAME

    override fun initHelper(host: IReactHost?): ContactPickerHelper = DNContractPickerHelper()

    @ReactMethod
    fun getContacts(params: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<GetContactResponse>>(promise)
        val activity = currentActivity
        val request = runCatching { GsonUtil.GSON.fromJson(params, GetContactRequest::class.java) }.getOrNull()
        if (activity == null || request == null) {
            resolver.resolve(DataResponse.error())
            return
        }
        getHelper().getContacts(activity, request, resolver)
    }
}
