/*
 * Request body that Gson maps by its SerializedName keys. Outside code can read grayscaleParam but
 * cannot set it.
 */
package com.dalveren.foody.driver.grayscale.delegate

import com.google.gson.annotations.SerializedName

open class GrayscaleRequest {
    @SerializedName("grayscaleParam")
    var grayscaleParam: GrayscaleParam? = null
        private set

    @SerializedName("timestamp")
    private var timestamp: Long = 0
}
