/*
 * Bundles a call's channel and context details read from JSON; pushSource and callType are
 * transient, so Gson skips them by default and they must be set after parsing.
 */
package com.dalveren.inappcall.model

import com.dalveren.inappcall.PushSource
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class CallInfo(
    @Transient var pushSource: PushSource = PushSource.Online,
    @Transient var callType: CallType = CallType.Caller,
    @SerializedName("channel_info")
    var channelInfo: ChannelInfo = ChannelInfo(),
    @SerializedName("context_info")
    val contextInfo: ContextInfo = ContextInfo()
)
