/*
 * Turns CMD_GET_CHATMSGID replies into ResponseChatMsgid messages through CoreServer's Wire
 * decoder. A message can arrive by one of two routes. parse decodes the full array, marks its
 * request complete and returns the request id paired with the message. onProcess decodes the first
 * len bytes, drops anything that fails to decode, and routes the message to
 * RequestProcessorHelper.dispatchResponse by its request id.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors

import android.util.Pair
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.ResponseChatMsgid
import processing.BaseProcessor
import parser.MessageParser

class GetMsgIdsProcessor : BaseProcessor(), MessageParser<ResponseChatMsgid> {

    override fun getCommand(): Int {
        return Command.CMD_GET_CHATMSGID.getValue()
    }

    /**
     * A decode error escapes from here, unlike in onProcess. completeRequest is reached only once
     * parseFrom has returned a message.
     */
    override fun parse(data: ByteArray?): Pair<String, ResponseChatMsgid> {
        val responseChatMsgid: ResponseChatMsgid = CoreServer.getWire().parseFrom(
            data, 0, data?.size ?: 0,
            ResponseChatMsgid::class.java
        )
        completeRequest(responseChatMsgid.requestid)
        return Pair(responseChatMsgid.requestid, responseChatMsgid)
    }

    /**
     * The caller's len, not the array size, sets how many bytes are decoded. Unlike parse, this
     * route does not call completeRequest itself.
     */
    override fun onProcess(bytes: ByteArray?, len: Int) {
        // A response that cannot be parsed is dropped
        val responseChatMsgid: ResponseChatMsgid? = try {
            CoreServer.getWire().parseFrom(
                bytes, 0, len,
                ResponseChatMsgid::class.java
            )
        } catch (e: Throwable) {
            null
        }
        if (responseChatMsgid == null) {
            return
        }
        RequestProcessorHelper.dispatchResponse(
            requestId = responseChatMsgid.requestid,
            data = responseChatMsgid,
            errorCodeParser = { it.errcode },
            errorMsgParser = { it.requestid }
        )
    }

}
