/*
 * Handles the core server's reply to the chat-ready command. parse decodes a ResponseCommon,
 * completes the pending request with its request id and returns the reply keyed by that id.
 * onProcess decodes the raw buffer up to length and passes it to RequestProcessorHelper with
 * extractors for the error code and the request id.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors

import android.util.Pair
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.ResponseCommon
import parser.MessageParser
import processor.BaseProcessor

class ChatReadyProcessor : BaseProcessor(), MessageParser<ResponseCommon> {
    override fun parse(data: ByteArray?): Pair<String, ResponseCommon> {
        val data = CoreServer.getWire()
            .parseFrom(data, 0, data?.size ?: 0, ResponseCommon::class.java)
        // Unlike in onProcess, a decode failure here is not caught.
        completeRequest(data.requestid)
        return Pair(data.requestid, data)
    }

    override fun onProcess(buffer: ByteArray?, length: Int) {
        // A buffer that fails to decode is dropped silently, with no dispatch.
        val data =
            runCatching {
                CoreServer.getWire()
                    .parseFrom(buffer, 0, length, ResponseCommon::class.java)
            }.getOrNull()
                ?: return
        RequestProcessorHelper.dispatchResponse(
            data.requestid,
            data,
            { responseCommon ->
                responseCommon.errcode
            },
            { responseCommon ->
                responseCommon.requestid
            })
    }

    override fun getCommand(): Int {
        return Command.CMD_CHAT_READY.value
    }
}
