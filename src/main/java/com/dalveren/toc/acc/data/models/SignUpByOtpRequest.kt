/*
 * Gson-serialized request body for signing up with a phone number and an OTP token.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.model.ClientIdentifier
import com.dalveren.toc.acc.model.ClientVersion

import com.google.gson.annotations.SerializedName

data class SignUpByOtpRequest(
    @SerializedName("otp_token") val otpToken: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("client_identifier") val clientIdentifier: ClientIdentifier? = null,
    @SerializedName("client_version") val clientVersion: ClientVersion? = null
)
