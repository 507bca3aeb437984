/*
 * Gson model reading JSON keys "0" and "1" into two nullable strings, null when absent.
 */
package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaptchaResponse2(

  @SerializedName("0")
  val trackingId: String? = null,

  @SerializedName("1")
  val business: String? = null

)
