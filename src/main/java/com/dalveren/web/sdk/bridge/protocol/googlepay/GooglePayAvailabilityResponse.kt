/*
 * Reports Google Pay availability as an integer under availabilityStatus, and can be built
 * straight from a Boolean.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class GooglePayAvailabilityResponse(
        @SerializedName("availabilityStatus")
        val availabilityStatus: Int
) : JsonBean() {

    companion object {
        /**
         * Lets callers write GooglePayAvailabilityResponse(true) to get status 1, or pass false to
         * get 0.
         */
        operator fun invoke(available: Boolean) =
                GooglePayAvailabilityResponse(if (available) 1 else 0)
    }
}
