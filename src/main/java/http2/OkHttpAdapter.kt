/*
 * Declares read-only accessors over OkHttp requests, responses and media types, which
 * AdapterFactory implements by direct delegation.
 */
package http2

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

interface OkHttpAdapter {

    /**
     * Returns a DNS mode string for the request, or null when none is set.
     */
    fun getDnsMode(request: Request): String?
    fun getRequestHeaders(request: Request): Headers
    fun getRequestBody(request: Request): RequestBody?
    fun getMediaSubtype(type: MediaType?): String?
    fun getRequestUrl(request: Request): HttpUrl
    fun getResponseCode(response: Response): Int
    fun getResponseBody(response: Response): ResponseBody?
    fun getResponseHeaders(response: Response): Headers
    fun getMediaType(type: MediaType?): String?

}
