package com.dalveren.foody.driver.im.badge

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Unread and failed-send badges of the driver chats, kept in memory per conversation. A chat read
 * locally stays in chatsNeedClear until the server confirms the read.
 */
object ChatBadgeStore {

    data class ChatReadMark(val conversationId: Long, val bizId: Int, val lastMsgId: Long)

    private class Badge {
        var unreadCount = 0
        var lastSeenMsgId = 0L
        var failedCount = 0
    }

    private val badges = ConcurrentHashMap<Long, Badge>()
    private val pendingReads = ConcurrentHashMap<Long, ChatReadMark>()

    /** The id of the newest message received, sent with chat ready so the server resumes from it. */
    val lastReceivedId = AtomicLong(0)

    /** The biz id of the newest message received, null before any message arrives. */
    val lastMsgBizId = AtomicReference<Int?>(null)

    /** Chats read locally whose read mark the server has not confirmed yet. */
    val chatsNeedClear: Collection<ChatReadMark>
        get() = pendingReads.values.toList()

    private fun badge(conversationId: Long) = badges.getOrPut(conversationId) { Badge() }

    /**
     * A message newer than the last one seen adds one unread; a message already counted or seen
     * changes nothing.
     */
    @Synchronized
    fun onReceiveMsg(conversationId: Long, msgId: Long, bizId: Int?) {
        val badge = badge(conversationId)
        if (msgId > badge.lastSeenMsgId) {
            badge.unreadCount += 1
            badge.lastSeenMsgId = msgId
        }
        if (msgId > lastReceivedId.get()) {
            lastReceivedId.set(msgId)
            lastMsgBizId.set(bizId)
        }
    }

    /** The server reports the chat read up to msgId (on another device or by this one). */
    @Synchronized
    fun setServerSeen(conversationId: Long, bizId: Int?, msgId: Long) {
        val badge = badge(conversationId)
        if (msgId >= badge.lastSeenMsgId) {
            badge.unreadCount = 0
            badge.lastSeenMsgId = msgId
        }
        pendingReads[conversationId]?.let { if (it.lastMsgId <= msgId) pendingReads.remove(conversationId) }
    }

    /** The user opened the chat: its unread badge clears now and the read waits for the server. */
    @Synchronized
    fun markReadLocal(conversationId: Long, bizId: Int, lastMsgId: Long) {
        val badge = badge(conversationId)
        badge.unreadCount = 0
        if (lastMsgId > badge.lastSeenMsgId) badge.lastSeenMsgId = lastMsgId
        pendingReads[conversationId] = ChatReadMark(conversationId, bizId, lastMsgId)
    }

    /** The server accepted the read mark up to lastMsgId. */
    @Synchronized
    fun syncComplete(conversationId: Long, bizId: Int, lastMsgId: Long) {
        pendingReads[conversationId]?.let { if (it.lastMsgId <= lastMsgId) pendingReads.remove(conversationId) }
    }

    /** The number of this chat's messages that failed to send. */
    fun onSendFail(conversationId: Long, bizId: Int, failedCount: Int) {
        badge(conversationId).failedCount = failedCount
    }

    fun getUnreadCount(conversationId: Long): Int = badges[conversationId]?.unreadCount ?: 0
}
