/*
 * Holds one chat session's cached state as a mutable data class: session keys, avatars, connection
 * domain, routing and queue values, and token details, some of which may be null.
 */
package com.dalveren.sz.chatbot.entity

import base.BaseEntity
import androidx.annotation.Keep

@Keep
data class ChatLocalCacheEntity(
    var sessionKey: String, // 本地会话 ID
    var sessionId: String, // 服务端chat会话id
    var chatKey: String,
    var queuingAvatar: String, // 等待坐席头像
    var agentAvatar: String, // 坐席头像
    var poolingDomain: String, // 连接域名
    var status: Int, // chatbot 路由状态
    var statusNum: Long, // 排队值
    var showFeedback: Boolean, // 是否展示卡片反馈
    var show: Boolean, // 是否处于打开界面中
    var accessToken: String?,
    var tokenSuffix: String?,
    var accessRemainTime: Int?,
    var channel: String?,
    var queue_position_max: Long,
    var entryPoint: String?,
    var chatUrl: String?
) : BaseEntity()
