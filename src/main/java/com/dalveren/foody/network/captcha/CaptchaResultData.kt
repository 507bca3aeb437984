package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import qm.c_2

/**
 * Parsed from the captcha page's bridge data, and every field may be absent.
 */
@Keep
data class CaptchaResultData(

  @c_2("status")
  val status: Int?,

  @c_2("afCertificate")
  val afCertificate: String?,

  @c_2("backToHomepage")
  val backToHomePage: String?
)
