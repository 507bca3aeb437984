/*
 * Gson model pairing a nested ExpiryAmountDTO with its expiry_time, kept as an unparsed string.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class ExpiryInfoDTO{
    @SerializedName("expiry_amount")
    var expiryAmount: ExpiryAmountDTO? = null

    @SerializedName("expiry_time")
    var expiryTime: String? = null
}
