package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import qm.c_2

/**
 * Kept so that annotation-based parsing can still find the field named "tracking_id".
 */
@Keep
data class CaptchaExtraInfoResponse(
    @c_2("tracking_id")
    val trackingId: String?
) {

}
