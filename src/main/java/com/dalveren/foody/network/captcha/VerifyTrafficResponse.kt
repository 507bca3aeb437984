package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import qm.c_2

/**
 * The defaults are used when a key is missing, with -1 meaning the type is unset and logged-in
 * assumed true.
 */
@Keep
data class VerifyTrafficResponse(
  @c_2("challenge_type")
  val challengeType: Int = -1,
  @c_2("action_type")
  val actionType: Int = -1,
  @c_2("tracking_id")
  val trackingId: String? = null,
  @c_2("captcha")
  val captcha: CaptchaResponse? = null,
  @c_2("is_customized")
  val isCustomized: Boolean = false,
  @c_2("is_login")
  val isLoggedIn: Boolean = true,
  @c_2("captcha_extra_info")
  val captchaExtraInfo: CaptchaExtraInfoResponse? = null
)
