/*
 * Resolves the held promise with a PhoneNumberResponse wrapping the number passed to onResult,
 * even when that number is null.
 */
package com.dalveren.addon.phonenumber.bridge.react

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.model2.PhoneNumberResponse
import app.phone.PhoneNumberListener

class PhoneNumberCallback(private val resolver: PromiseResolver<PhoneNumberResponse>) : PhoneNumberListener {

    override fun onResult(phoneNumber: String?) {
        this.resolver.resolve(PhoneNumberResponse(phoneNumber))
    }

}
