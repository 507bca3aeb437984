/*
 * Gson model mapping the JSON text and value fields; missing fields stay null.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class AvailableAmountDTO{
    @SerializedName("text")
    var text: String? = null

    @SerializedName("value")
    var value: Int? = null
}
