/*
 * Decodes replies to the CMD_CLEAR_CHAT_MSG command as ResponseCommon messages, using the shared
 * CoreServer Wire instance. parse decodes the whole array, completes the pending request and
 * returns the message paired with its request id. onProcess decodes only the first len bytes and
 * hands the message to RequestProcessorHelper.dispatchResponse under that same id.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors

import android.util.Pair
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.ResponseCommon
import processing.BaseProcessor
import parser.MessageParser

class ClearChatMsgProcessor : BaseProcessor(), MessageParser<ResponseCommon> {

    override fun getCommand(): Int {
        return Command.CMD_CLEAR_CHAT_MSG.getValue()
    }

    /**
     * A null array gives a length of 0. A decode failure is not caught here and reaches the
     * caller, so completeRequest runs only after a successful decode.
     */
    override fun parse(data: ByteArray?): Pair<String, ResponseCommon> {
        val responseCommon: ResponseCommon = CoreServer.getWire().parseFrom(
            data, 0, data?.size ?: 0,
            ResponseCommon::class.java
        )
        completeRequest(responseCommon.requestid)
        return Pair(responseCommon.requestid, responseCommon)
    }

    override fun onProcess(bytes: ByteArray?, len: Int) {
        // A response that cannot be parsed is dropped
        val responseCommon: ResponseCommon? = try {
            CoreServer.getWire().parseFrom(
                bytes, 0, len,
                ResponseCommon::class.java
            )
        } catch (e: Throwable) {
            null
        }
        if (responseCommon == null) {
            return
        }
        // The error code is read from errcode, and the request id is also what fills the error
        // message slot.
        RequestProcessorHelper.dispatchResponse(
            requestId = responseCommon.requestid,
            data = responseCommon,
            errorCodeParser = { it.errcode },
            errorMsgParser = { it.requestid })
    }

}
