/*
 * A React Native bridge module that shows an action sheet when JavaScript asks for one. The JSON
 * request is parsed into a DialogRequest, and the work then moves to the UI thread. There it goes
 * to an ActionSheetModule helper, which was built from the current host and the DialogProvider
 * given to the constructor. The helper settles the JavaScript promise through a PromiseResolver.
 */
package com.dalveren.addon.actionsheet.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import api.model.BaseResponse2
import com.dalveren.react.sdk.annotation.ModuleName
import app.dialog.DialogProvider
import request.DialogRequest
import app.bridanor.ActionSheetModule

@ModuleName(name = RNActionSheetModule.MODULE_NAME)
class RNActionSheetModule(
    private val reactContext: ReactApplicationContext,
    private val provider: DialogProvider
) :
    ReactBaseModule<ActionSheetModule>(reactContext) {

    companion object {
        const val MODULE_NAME = "GAActionSheet"
    }

    override fun getName() = MODULE_NAME

    @ReactMethod
    fun showActionSheet(reactTag: Int, json: String?, promise: Promise) {
        // Parsing runs on the calling bridge thread, before the hop to the UI thread, so only the
        // parsed request is captured by the lambda.
        BaseResponse2.fromJson(json, DialogRequest::class.java).let {
            UiThreadUtil.runOnUiThread {
                // Only the host whose tag matches the caller shows the sheet
                if (isMatchingReactTag(reactTag)) {
                    // If getHelper() returns null, the safe call skips showActionSheet.
                    getHelper()?.showActionSheet(it, PromiseResolver(promise))
                }
            }
        }
    }

    /**
     * Builds a new helper for the given host, and each helper shares the same provider.
     */
    override fun initHelper(host: IReactHost?): ActionSheetModule {
        return ActionSheetModule(host, provider)
    }
}
