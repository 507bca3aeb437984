package com.dalveren.sz.livechat.addon.authentication.proto

import androidx.annotation.Keep
import er.c

@Keep
data class LoginRequest(
    @c("hidePopup")
    val hidePopup: Int,
    @c("redirectTab")
    val redirectTab: Int,
    @c("redirectPath")
    val redirectPath: String?,
    @c("acquisitionSource")
    val acquisitionSource: String?,
    @c("hideHelp")
    val hideHelp: Boolean,
    @c("hideSignup")
    val hideSignup: Boolean,
    @c("hideThirdParty")
    val hideThirdParty: Boolean,
    @c("showMainSubAccount")
    val showMainSubAccount: Boolean
)
