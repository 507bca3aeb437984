/*
 * Gson model for the numeric-keyed traffic check payload; every parameter has a default, so a
 * missing key keeps values such as -1 for action and challenge types and true for logged-in.
 */
package com.dalveren.foody.network.captcha

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VerifyTrafficResponse2(
    @SerializedName("0")
    val actionType: Int = -1,

    @SerializedName("1")
    val trackingId: String? = null,

    @SerializedName("2")
    val isLoggedIn: Boolean = true,

    @SerializedName("4")
    val challengeType: Int = -1,

    @SerializedName("5")
    val isCustomized: Boolean = false,

    @SerializedName("6")
    val captcha: CaptchaResponse2? = null
)
