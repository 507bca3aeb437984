/*
 * Gson model for the next expiry amount: nullable text and integer value.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class NextExpiryAmountDTO{
    @SerializedName("text")
    var text: String? = null

    @SerializedName("value")
    var value: Int? = null
}
