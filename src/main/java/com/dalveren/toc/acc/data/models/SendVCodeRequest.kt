/*
 * Gson request body asking for a verification code to be sent to a phone, with an operation, a
 * channel, a force flag, a captcha signature and an optional seed.
 */
package com.dalveren.toc.acc.data.models

import com.google.gson.annotations.SerializedName

data class SendVCodeRequest(
    @SerializedName("operation")
    val operation: Int,
    @SerializedName("channel")
    val channel: Int,
    @SerializedName("force_channel")
    val forceChannel: Boolean,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("captcha_signature")
    val captchaSignature: String?,
    @SerializedName("seed")
    val seed: String? = null
) {
    /**
     * Named values for channel; the field is a plain Int, so this class does not reject other
     * numbers.
     */
    companion object {
        const val CHANNEL_SMS = 1
        const val CHANNEL_VOICE = 2
        const val CHANNEL_WHATSAPP = 3
        const val CHANNEL_EMAIL = 4
    }
}
