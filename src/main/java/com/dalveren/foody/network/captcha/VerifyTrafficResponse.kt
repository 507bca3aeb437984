/*
 * Gson model of a traffic-verification response. When the constructor runs, both type codes
 * default to -1, isLoggedIn defaults to true and isCustomized to false. The nested captcha objects
 * stay null when absent.
 */
package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyTrafficResponse(
  @SerializedName("challenge_type")
  val challengeType: Int = -1,
  @SerializedName("action_type")
  val actionType: Int = -1,
  @SerializedName("tracking_id")
  val trackingId: String? = null,
  @SerializedName("captcha")
  val captcha: CaptchaResponse? = null,
  @SerializedName("is_customized")
  val isCustomized: Boolean = false,
  @SerializedName("is_login")
  val isLoggedIn: Boolean = true,
  @SerializedName("captcha_extra_info")
  val captchaExtraInfo: CaptchaExtraInfoResponse? = null
)
