/*
 * Handles CMD_GET_CHATMSG replies, which decode as ResponseChatMsg through the Wire instance held
 * by CoreServer. parse takes the whole array, closes the matching request and returns the message
 * together with its request id. onProcess reads bytes 0 to len, silently ignores anything it
 * cannot decode, and passes the rest to RequestProcessorHelper.dispatchResponse keyed by request
 * id.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors

import android.util.Pair
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.ResponseChatMsg
import processing.BaseProcessor
import parser.MessageParser

class GetMsgProcessor : BaseProcessor(), MessageParser<ResponseChatMsg> {

    override fun getCommand(): Int {
        return Command.CMD_GET_CHATMSG.getValue()
    }

    /**
     * When data is null the length passed is 0. Parse errors propagate to the caller, so
     * completeRequest is skipped for a bad message.
     */
    override fun parse(data: ByteArray?): Pair<String, ResponseChatMsg> {
        val responseChatMsg: ResponseChatMsg = CoreServer.getWire().parseFrom(
            data, 0, data?.size ?: 0,
            ResponseChatMsg::class.java
        )
        completeRequest(responseChatMsg.requestid)
        return Pair(responseChatMsg.requestid, responseChatMsg)
    }

    override fun onProcess(bytes: ByteArray?, len: Int) {
        // A response that cannot be parsed is dropped
        val responseChatMsg: ResponseChatMsg? = try {
            CoreServer.getWire().parseFrom(
                bytes, 0, len,
                ResponseChatMsg::class.java
            )
        } catch (e: Throwable) {
            null
        }
        if (responseChatMsg == null) {
            return
        }
        // errcode supplies the error code, and requestid is passed as the error message text.
        RequestProcessorHelper.dispatchResponse(
            requestId = responseChatMsg.requestid,
            data = responseChatMsg,
            errorCodeParser = { it.errcode },
            errorMsgParser = { it.requestid }
        )
    }

}
