/*
 * Gson model carrying a captcha response's optional scene and business strings, both null by
 * default.
 */
package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaptchaResponse(
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("business")
    val business: String? = null
)
