/*
 * Turns a string into a request body, gzip-compressed when possible; the second element of the
 * pair is the content encoding to send, either "gzip" or null.
 */
package com.dalveren.shopeetracker.utils

import com.dalveren.shopeetracker.ShopeeTracker
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType
import okhttp3.RequestBody

internal object GzipUtil {
    fun createGzip(mediaType: MediaType?, body: String): Pair<RequestBody, String?> {
        return try {
            val outputStream = ByteArrayOutputStream()
            GZIPOutputStream(outputStream).use { it.write(body.toByteArray()) }
            Pair(RequestBody.create(mediaType, outputStream.toByteArray()), "gzip")
        } catch (e: Exception) {
            ShopeeTracker.getInstance().handler?.info("TrackingSDK createGzip: stack:${e.stackTraceToString()}\nbody:$body")
            Pair(RequestBody.create(mediaType, body), null)
        }
    }
}
