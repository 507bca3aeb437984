/*
 * Gson model holding the title and content of a missed-call push notification.
 */
package com.dalveren.inappcall.model.pn

import com.google.gson.annotations.SerializedName

data class MissedCallPNTemplate(@SerializedName("pn_title") val pnTitle: String?, @SerializedName("pn_content") val pnContent: String?)
