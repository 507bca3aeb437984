/*
 * Extends the base message with notification fields and sets its type to notification on
 * construction. Copying, equality and hashing each run the base version first and then add the
 * five extra fields, so the shared fields are handled the same way as in the base class.
 */
package com.dalveren.foody.driver.im.message

import com.dalveren.protocol.action.ChatMessageType

class ChatNotificationMessage : ChatMessage2() {
    var notifyType: Int = 0
    var title: String? = null
    var detail: String? = null
    var actionUrl: String? = null
    var extraJson: String? = null

    init {
        msgType = ChatMessageType.MSG_TYPE_NOTIFICATION.value
    }

    override fun copy(): ChatMessage2 {
        return ChatNotificationMessage().also { copyInto(it) }
    }

    /**
     * When the target is a plain ChatMessage2 or another subclass, the safe cast yields null and
     * only the base fields are copied.
     */
    override fun copyInto(newMessage: ChatMessage2) {
        super.copyInto(newMessage)
        (newMessage as? ChatNotificationMessage)?.let {
            it.notifyType = notifyType
            it.title = title
            it.detail = detail
            it.actionUrl = actionUrl
            it.extraJson = extraJson
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a notification never equals a base message or another
        // subclass, even if their shared fields agree.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChatNotificationMessage

        if (notifyType != other.notifyType) return false
        if (title != other.title) return false
        if (detail != other.detail) return false
        if (actionUrl != other.actionUrl) return false
        if (extraJson != other.extraJson) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + notifyType
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (actionUrl?.hashCode() ?: 0)
        result = 31 * result + (extraJson?.hashCode() ?: 0)
        return result
    }
}
