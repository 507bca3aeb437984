package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import qm.c_2

/**
 * Kept so that annotation-based parsing can still map the "scene" and "business" fields.
 */
@Keep
data class CaptchaResponse(
    @c_2("scene")
    val scene: String? = null,
    @c_2("business")
    val business: String? = null
)
