/*
 * Gson model for an expiry amount's text and integer value, both nullable.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class ExpiryAmountDTO{
    @SerializedName("text")
    var text: String? = null

    @SerializedName("value")
    var value: Int? = null
}
