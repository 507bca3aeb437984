/*
 * Keeps command-code lookups of processors. Each registered processor is added as a request and
 * push listener on the ListenerHolder singleton and stored under its command, and those that are
 * also MessageParsers go into a second table. A LongCmdRouter is registered when the object
 * initialises and collects extended processors.
 */
package com.dalveren.app.network

import android.util.SparseArray
import com.squareup.wire.Message
import listener.ListenerHolder
import parser.MessageParser
import processing.BaseProcessor
import app.tcp.TcpErrorListener

// class is used to register different types of processors

object ProcessorRegistry {
    private val requestProcessors = SparseArray<MessageParser<*>>()
    private val processors = SparseArray<TcpErrorListener>()
    private val defaultHandler = LongCmdRouter()

    init {
        // Registering the router here puts it in both listener lists and the table before any
        // extended processor is attached to it.
        registerProcessor(defaultHandler)
    }

    // registers an external processor on the default [LongCmdRouter]
    fun registerExtendedProcessor(processor: com.dalveren.app.network.processors.extended.ResponseProcessor<out Message>) {
        defaultHandler.register(processor)
    }

    fun registerProcessor(processor: BaseProcessor) {
        ListenerHolder.getInstance().registerRequestListener(processor)
        ListenerHolder.getInstance().registerPushListener(processor)
        // SparseArray.put replaces an earlier entry with the same command, so a later processor
        // with a duplicate code wins the lookup.
        processors.put(processor.getCommand(), processor)
        if (processor is MessageParser<*>) {
            requestProcessors.put(processor.getCommand(), processor)
        }
    }

    fun registerProcessors(processors: List<BaseProcessor>) {
        processors.forEach {
            registerProcessor(it)
        }
    }

    fun getResponseProcessor(code: Int): TcpErrorListener? {
        // Returns null when no processor was registered under this code.
        return processors.get(code)
    }

    fun getRequestProcessor(code: Int): MessageParser<*>? {
        return requestProcessors.get(code)
    }
}
