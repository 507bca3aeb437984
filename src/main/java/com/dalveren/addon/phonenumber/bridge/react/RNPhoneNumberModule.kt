/*
 * Exposes formatPhoneNumber to React Native. An empty string resolves at once with a default
 * PhoneNumberResponse. Any other string goes to the VerificationSender, and the
 * PhoneNumberCallback it receives resolves the promise later.
 */
package com.dalveren.addon.phonenumber.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.model2.PhoneNumberResponse
import com.dalveren.react.sdk.annotation.ModuleName
import verification.VerificationSender

@ModuleName(name = RNPhoneNumberModule.NAME)
class RNPhoneNumberModule(
    reactContext: ReactApplicationContext,
    private val provider: VerificationSender
) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        /**
         * The module is registered under this name: both the annotation and getName use it.
         */
        const val NAME = "GAMobileNumber"
    }

    override fun getName(): String = NAME

    @ReactMethod
    fun formatPhoneNumber(params: String, promise: Promise) {
        val resolver = PromiseResolver<PhoneNumberResponse>(promise)
        // Empty input never reaches the sender, so the promise is still answered without a
        // request.
        if (params.isEmpty()) {
            resolver.resolve(PhoneNumberResponse())
        } else {
            this.provider.requestVerificationCode(params, PhoneNumberCallback(resolver))
        }
    }
}
