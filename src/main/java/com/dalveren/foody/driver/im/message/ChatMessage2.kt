/*
 * Holds the mutable state of one chat message and is the base for typed messages. copy creates a
 * fresh instance and hands it to copyInto. Subclasses extend copyInto by calling super first and
 * then setting their own fields, so a copy keeps the subclass type and its data. equals and
 * hashCode go through the fields one by one, and isPending reads only sendStatus.
 */
package com.dalveren.foody.driver.im.message

import com.dalveren.protocol.action.ChatMessageType

open class ChatMessage2 {
    var msgSeq: Long = 0
    var content: String = ""
    /**
     * Defaults to the text type; subclasses overwrite it in their init blocks.
     */
    var msgType: Int = ChatMessageType.MSG_TYPE_TEXT.value
    var isRead: Boolean = false

    var sendStatus: Int = 3
    var timestamp: Long = 0

    var extra: String = ""
    var msgOpt: Int = 0 // ChatMsgOpt

    var revision: Int = 0
    var serverTime: Long = 0
    var clientSeq: Int = 0

    /**
     * Subclasses override this to construct their own type; otherwise copying a subclass would
     * produce a plain ChatMessage2.
     */
    open fun copy(): ChatMessage2 {
        return ChatMessage2().also { copyInto(it) }
    }

    open fun copyInto(newMessage: ChatMessage2) {
        newMessage.msgSeq = msgSeq
        newMessage.content = content
        newMessage.msgType = msgType
        newMessage.isRead = isRead
        newMessage.sendStatus = sendStatus
        newMessage.timestamp = timestamp
        newMessage.extra = extra
        newMessage.msgOpt = msgOpt
        newMessage.revision = revision
        newMessage.serverTime = serverTime
        newMessage.clientSeq = clientSeq
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessage2) return false

        if (content != other.content) return false
        if (msgType != other.msgType) return false
        if (isRead != other.isRead) return false
        if (sendStatus != other.sendStatus) return false
        if (timestamp != other.timestamp) return false
        if (msgOpt != other.msgOpt) return false
        if (msgSeq != other.msgSeq) return false
        if (revision != other.revision) return false
        if (clientSeq != other.clientSeq) return false

        return true
    }

    /**
     * Folds the fields in order with the usual multiply-by-31 step. Int fields are added as they
     * are, and Long, String and Boolean fields go through their own hashCode.
     */
    override fun hashCode(): Int {
        var result = msgSeq.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + msgType
        result = 31 * result + isRead.hashCode()
        result = 31 * result + sendStatus
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + extra.hashCode()
        result = 31 * result + msgOpt
        result = 31 * result + revision
        result = 31 * result + clientSeq
        return result
    }

    /**
     * True only for sendStatus 2 or 4; every other value, including the default 3, is not pending.
     */
    val isPending: Boolean
        get() {
            return sendStatus == 2 ||
                    sendStatus == 4
        }
}
