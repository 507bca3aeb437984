/*
 * Reads a request body back as text and tests a request's method or a body's media type, so
 * interceptors can choose how to rewrite a body.
 */
package com.pellavio.cloudservicev2.common

import android.util.Log
import com.dalveren.android.log.impl.LogManager
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

internal fun RequestBody.toJsonString(): String {
    return try {
        val buffer = Buffer()
        // The body is written into an in-memory buffer and read back as UTF-8; any failure is
        // logged and gives an empty string.
        writeTo(buffer)
        buffer.readUtf8()
    }
    catch (e: Exception) {
        LogManager.error("RequestBody") { Log.getStackTraceString(e) }
        ""
    }
}

internal fun Request.hasMethod(name: String): Boolean {
    return this.method().equals(name, ignoreCase = true)
}

internal fun RequestBody.isMultipart(): Boolean {
    return contentType()?.type()?.equals("multipart", ignoreCase = true) == true
}

internal fun RequestBody.hasSubtype(type: String): Boolean {
    // Substring match, so "x-www-form-urlencoded" matches "form"; a missing content type gives
    // false.
    return contentType()?.subtype()?.contains(type, ignoreCase = true) == true
}
