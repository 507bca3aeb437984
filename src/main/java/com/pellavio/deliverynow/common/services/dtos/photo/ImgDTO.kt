/*
 * Gson-mapped image entry: a string value plus height and width, each null when absent from the
 * JSON.
 */
package com.pellavio.deliverynow.common.services.dtos.photo

import com.google.gson.annotations.SerializedName

class ImgDTO {
    @SerializedName("height")
    var height: Int? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("width")
    var width: Int? = null
}
