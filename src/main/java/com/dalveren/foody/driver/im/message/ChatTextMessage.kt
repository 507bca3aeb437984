/*
 * Text chat message whose shown text switches to a localized censored notice when a censorship bit
 * is set in msgOpt.
 */
package com.dalveren.foody.driver.im.message

import com.dalveren.protocol.action.ChatMessageType
import com.dalveren.protocol.shop.ChatMsgOpt
import core.AppContextHolder
import res.ChatStringRes

class ChatTextMessage : ChatMessage2() {
    var text: String = ""

    var censoredText: String = ""

    init {
        msgType = ChatMessageType.MSG_TYPE_TEXT.value
    }

    val displayText: String
        get() {
            return if (isCensored)
                AppContextHolder.context.getString(ChatStringRes.foody_chat_message_censored)
            else text
        }

    val isCensored: Boolean
        get() {
            // A negative msgOpt never counts as censored, even if the bit is set; otherwise any
            // nonzero result of masking with the blacklist flag counts.
            return msgOpt >= 0 && (msgOpt and ChatMsgOpt.MSG_OPT_CENSORED_BLACKLIST.value) != 0
        }

    override fun copy(): ChatMessage2 {
        return ChatTextMessage().also { copyInto(it) }
    }

    /**
     * censoredText is copied but plays no part in equals or hashCode, which add only text to the
     * base comparison.
     */
    override fun copyInto(newMessage: ChatMessage2) {
        super.copyInto(newMessage)
        (newMessage as? ChatTextMessage)?.let {
            it.text = text
            it.censoredText = censoredText
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ChatTextMessage) return false
        return super.equals(other) && text == other.text
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + text.hashCode()
    }
}
