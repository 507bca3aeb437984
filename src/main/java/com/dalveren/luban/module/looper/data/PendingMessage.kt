/*
 * Gson-mapped snapshot of a queued message: its waiting time, an optional what code, and nullable
 * handler and callback strings.
 */
package com.dalveren.luban.module.looper.data

import com.google.gson.annotations.SerializedName

data class PendingMessage(
  @SerializedName("waiting_time") var waitingTime: Long = 0,
  @SerializedName("what") var what: Int? = null,
  @SerializedName("handler") val handler: String? = null,
  @SerializedName("callback") val callback: String? = null,
)
