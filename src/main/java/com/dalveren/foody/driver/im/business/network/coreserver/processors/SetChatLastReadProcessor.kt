/*
 * Decodes ResponseCommon replies to CMD_SET_CHAT_LAST_READ with the Wire decoder held by
 * CoreServer. parse decodes the whole array, completes the request and returns it paired with its
 * request id. onProcess decodes the first len bytes, and for any message that decodes it calls
 * completeRequest before forwarding to RequestProcessorHelper.dispatchResponse. The other
 * processors here do not make that call on this route.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.processors

import android.util.Pair
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.ResponseCommon
import processing.BaseProcessor
import parser.MessageParser

class SetChatLastReadProcessor : BaseProcessor(), MessageParser<ResponseCommon> {

    override fun getCommand(): Int {
        return Command.CMD_SET_CHAT_LAST_READ.getValue()
    }

    /**
     * A null array means length 0. A failed decode throws out of parse before completeRequest is
     * reached.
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
        // The request is completed here before dispatch, and the same request id keys both calls.
        completeRequest(responseCommon.requestid)
        RequestProcessorHelper.dispatchResponse(
            requestId = responseCommon.requestid,
            data = responseCommon,
            errorCodeParser = { it.errcode },
            errorMsgParser = { it.requestid })
    }

}
