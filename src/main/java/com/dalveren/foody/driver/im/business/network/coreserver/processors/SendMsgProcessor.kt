/*
 * Decodes the ResponseCommon acknowledgement returned for CMD_CHAT_MSG through CoreServer's shared
 * Wire instance. Through parse, the full array is decoded, its request completed and the message
 * returned with its request id. Through onProcess, the first len bytes are decoded and the message
 * goes on to RequestProcessorHelper.dispatchResponse under that id, while undecodable input is
 * dropped.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors

import android.util.Pair
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.ResponseCommon
import processing.BaseProcessor
import parser.MessageParser

class SendMsgProcessor : BaseProcessor(), MessageParser<ResponseCommon> {

    override fun getCommand(): Int {
        return Command.CMD_CHAT_MSG.getValue()
    }

    /**
     * A null array gives length 0. Nothing catches a decode error here, so completeRequest runs
     * only for a message that decoded.
     */
    override fun parse(data: ByteArray?): Pair<String, ResponseCommon> {
        val responseCommon: ResponseCommon = CoreServer.getWire().parseFrom(
            data, 0, data?.size ?: 0,
            ResponseCommon::class.java
        )
        completeRequest(responseCommon.requestid)
        return Pair(responseCommon.requestid, responseCommon)
    }

    /**
     * Only bytes 0 to len are decoded, so len must match the message, not the buffer. No
     * completeRequest call is made on this route.
     */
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
        RequestProcessorHelper.dispatchResponse(
            requestId = responseCommon.requestid,
            data = responseCommon,
            errorCodeParser = { it.errcode },
            errorMsgParser = { it.requestid })
    }

}
