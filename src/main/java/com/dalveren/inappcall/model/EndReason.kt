/*
 * Lists the ways a call can end, pairing each with a string resource to show and a numeric code to
 * report. Several reasons share the same string, such as the call-ended label, so only reportCode
 * tells them apart, and no two entries share a code. Only the local and remote hang-ups count as a
 * normal end.
 */
package com.dalveren.inappcall.model

import resources.R

enum class EndReason(val textRes: Int, val reportCode: Int) {
    LOCAL_HANG_UP(
        R.string.inappcall_label_call_ended,
        0
    ),
    REMOTE_HANG_UP(
        R.string.inappcall_label_call_ended,
        1
    ),
    /**
     * Incoming and outgoing join failures show the same message but report 301 and 314.
     */
    INCOMING_CALL_JOIN_FAL(
        R.string.call_status_join_fail,
        301
    ),
    OUTGOING_CALL_JOIN_FAL(
        R.string.call_status_join_fail,
        314
    ),
    LOCAL_DECLINE(
        R.string.inappcall_label_call_declined,
        302
    ), // 拒绝方式结束
    LOCAL_ABORT(
        R.string.inappcall_label_call_ended,
        303
    ), // 主叫方取消
    REMOTE_DECLINE(
        R.string.inappcall_label_call_declined,
        304
    ), // 被叫方拒绝
    REMOTE_BUSY(
        R.string.inappcall_label_call_busy,
        312
    ), // 忙线，通话中的拒绝
    REMOTE_NO_ANSWER(
        R.string.outgoing_call_status_no_answer,
        305
    ), // 被叫方无应答
    REMOTE_ABORT(
        R.string.inappcall_label_call_ended,
        306
    ), // 取消
    REAL_CALL_CONNECTED(
        R.string.inappcall_label_call_ended,
        307
    ),
    FORCE_END(
        R.string.inappcall_label_call_ended,
        308
    ),
    NETWORK_DISCONNECTED(
        R.string.inappcall_label_poor_network,
        309
    ), // 网络差
    MISS_PERMISSION(
        R.string.mic_permission_denied_title,
        310
    ), // 缺少权限进行语音通话
    YOUME_SDK_ERROR(
        R.string.youme_sdk_not_init,
        311
    ), // 未初始化使用youme
    YOUME_CONFIG_INVALID(
        R.string.youme_config_invalid,
        315
    ), // youme的相关配置错误
    CONDITION_CHECK_FAILED(
        R.string.condition_check_failed,
        316
    ), // 通话环境异常
    FAILED_GET_CHANNEL_ID(
        R.string.get_channel_id_failed,
        317
    ), // 获取channelID失败
    /**
     * Declared last but carries 313, so declaration order does not follow code order, and ordinal
     * is unrelated to reportCode.
     */
    LOCAL_NO_ANSWER(
        R.string.inappcall_label_call_ended,
        313
    )
    /**
     * The semicolon ends the entry list so that members can be declared below it.
     */
    ;

    /**
     * Computed on each access, and every reason other than the two hang-ups yields false,
     * including declines, timeouts and errors.
     */
    val isNormalEnd: Boolean
        get() = when (this) {
            LOCAL_HANG_UP,
            REMOTE_HANG_UP -> true

            else -> false
        }
}
