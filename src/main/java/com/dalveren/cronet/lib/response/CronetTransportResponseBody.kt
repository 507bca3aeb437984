package com.dalveren.cronet.lib.response

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * A response body that hands reads to the body Cronet delivers and runs customCloseHook once the
 * body is closed.
 */
abstract class CronetTransportResponseBody(private val delegate: ResponseBody) : ResponseBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun source(): BufferedSource = delegate.source()

    override fun close() {
        delegate.close()
        customCloseHook()
    }

    abstract fun customCloseHook()
}
