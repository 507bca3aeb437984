package com.dalveren.cronet.lib.request

import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.RequestBody
import okio.Buffer
import org.chromium.net.UploadDataProvider
import org.chromium.net.UploadDataProviders

/**
 * Writes an OkHttp request body on [readerExecutor] and hands it to Cronet as an upload provider;
 * a body that is not written within the write timeout fails the request.
 */
class RequestBodyConverterImpl(private val readerExecutor: ExecutorService) {

    @Throws(IOException::class)
    fun convertRequestBody(requestBody: RequestBody, writeTimeoutMillis: Int): UploadDataProvider {
        val future = readerExecutor.submit<ByteArray> {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            buffer.readByteArray()
        }
        try {
            val bytes = if (writeTimeoutMillis > 0) {
                future.get(writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                future.get()
            }
            return UploadDataProviders.create(bytes)
        } catch (e: TimeoutException) {
            future.cancel(true)
            throw IOException("request body write timeout " + writeTimeoutMillis + "ms", e)
        } catch (e: ExecutionException) {
            val cause = e.cause
            throw if (cause is IOException) cause else IOException(cause)
        } catch (e: InterruptedException) {
            throw IOException(e)
        }
    }
}
