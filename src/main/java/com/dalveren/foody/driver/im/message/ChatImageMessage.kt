/*
 * Image chat message that adds thumbnail size, image and thumbnail URLs and an outgoing flag to
 * ChatMessage2, and is typed as an image at construction. copy makes an empty instance and fills
 * it through copyInto, which copies the base fields before the image fields.
 */
package com.dalveren.foody.driver.im.message

import com.dalveren.protocol.action.ChatMessageType

class ChatImageMessage : ChatMessage2() {
    var thumbWidth: Int = 0
    var thumbHeight: Int = 0
    var outgoing: Boolean = false
    var imageUrl: String = ""
    var thumbUrl: String = ""

    init {
        msgType = ChatMessageType.MSG_TYPE_IMAGE.value
    }

    override fun copy(): ChatMessage2 {
        val newMsg: ChatMessage2 = ChatImageMessage()
        copyInto(newMsg)
        return newMsg
    }

    override fun copyInto(newMessage: ChatMessage2) {
        super.copyInto(newMessage)
        if (newMessage is ChatImageMessage) {
            newMessage.imageUrl = imageUrl
            newMessage.thumbUrl = thumbUrl
            newMessage.thumbWidth = thumbWidth
            newMessage.thumbHeight = thumbHeight
            newMessage.outgoing = outgoing
        }
    }

    /**
     * Only base-class fields are compared, so two image messages that differ only in URLs, sizes
     * or outgoing still compare equal, and hashCode matches that.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ChatImageMessage) {
            return super.equals(other)
        }
        return false
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
