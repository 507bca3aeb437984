/*
 * Carries the result of a call condition check read from snake_case JSON; keys missing from the
 * JSON keep the constructor defaults.
 */
package com.dalveren.inappcall.core.bff.models

import com.dalveren.inappcall.model.ChannelInfo
import com.google.gson.annotations.SerializedName

data class CheckData(
    @SerializedName("check_result")
    val result: Boolean = false,
    @SerializedName("fail_reason")
    val failReason: ConditionCheckFailedReason? = null,
    @SerializedName("channel")
    val channel: ChannelInfo = ChannelInfo(),
)
