/*
 * Gson model of the JSON data parsed in SecurityFuManager.onPopBridgeCalled, which branches on all
 * three fields.
 */
package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaptchaResultData(

  @SerializedName("status")
  val status: Int?,

  @SerializedName("afCertificate")
  val afCertificate: String?,

  @SerializedName("backToHomepage")
  val backToHomePage: String?
)
