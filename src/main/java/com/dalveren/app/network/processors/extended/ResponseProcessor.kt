/*
 * Turns raw response bytes into a request id and message for onProcess: handleData drops the first
 * two bytes, parses the rest through MessageParser, and routes through handle, which turns a null
 * id into an empty string.
 */
package com.dalveren.app.network.processors.extended

import android.util.Pair
import com.squareup.wire.Message
import parser.MessageParser
import java.io.IOException

abstract class ResponseProcessor<T : Message> : ServiceHandler<T>,
    MessageParser<T> {
    @Throws(IOException::class)
    fun handleData(data: ByteArray) {
        val requestId_data = parseData(data)
        handle(requestId_data.first, requestId_data.second)
    }

    // the first 2 bytes are skipped before parsing
    @Throws(IOException::class)
    fun parseData(data: ByteArray): Pair<String?, T?> {
        // An array of exactly two bytes parses as empty; a shorter one makes copyOfRange throw.
        return parse(data.copyOfRange(2, data.size))
    }

    abstract fun onProcess(requestId: String, data: T?)

    override fun handle(method: String?, message: T?) = onProcess(method.orEmpty(), message)
}
