package com.dalveren.inappcall.core.bff.models

import com.dalveren.inappcall.model.ChannelInfo
import qm.c_2

/**
 * Outcome of a call condition check; defaults let a missing field parse as a failed check with an
 * empty channel.
 */
data class CheckData(
    @c_2("check_result")
    val result: Boolean = false,
    @c_2("fail_reason")
    val failReason: ConditionCheckFailedReason? = null,
    @c_2("channel")
    val channel: ChannelInfo = ChannelInfo(),
)
