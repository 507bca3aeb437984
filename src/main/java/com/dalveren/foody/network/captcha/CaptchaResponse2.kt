package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import qm.c_2

/**
 * Field names are the JSON keys given in the annotations, so the bare digits must match the
 * payload exactly.
 */
@Keep
data class CaptchaResponse2(

  @c_2("0")
  val trackingId: String? = null,

  @c_2("1")
  val business: String? = null

)
