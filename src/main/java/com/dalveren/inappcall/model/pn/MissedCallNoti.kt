/*
 * Missed-call notification block inside an incoming-call push, with a redirect target, display
 * info and the template to render.
 */
package com.dalveren.inappcall.model.pn

import com.google.gson.annotations.SerializedName

data class MissedCallNoti (
    @SerializedName("push_redirect") val pushRedirect: String?,
    @SerializedName("pn_info") val pnInfo: MissedCallPNInfo?,
    @SerializedName("template") val missedCallPNTemplate: MissedCallPNTemplate
)
