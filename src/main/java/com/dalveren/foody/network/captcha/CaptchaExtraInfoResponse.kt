/*
 * Gson model holding the optional tracking_id value of a captcha response.
 */
package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaptchaExtraInfoResponse(
    @SerializedName("tracking_id")
    val trackingId: String?
) {

}
