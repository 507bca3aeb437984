/*
 * Holds call settings read from JSON. Every parameter has a default, so Kotlin emits a no-arg
 * constructor, and keys missing from the JSON keep defaults such as 60_000 timeouts and a count of
 * three.
 */
package com.dalveren.inappcall.model

import com.google.gson.annotations.SerializedName

data class InAppCallConfig(
    @SerializedName("enable_network_error_fallback")
    val enableNetworkErrorFallback: Boolean = false,
    @SerializedName("auto_decline_timeout")
    val autoDeclineTimeout: Long = 60_000,
    @SerializedName("auto_abort_timeout")
    val autoAbortTimeout: Long = 60_000,
    @SerializedName("not_answered_max_count")
    val notAnswerMaxCount: Int = 3,
)
