/*
 * Implements OkHttpAdapter by passing each call straight to the matching okhttp3 Request, Response
 * or MediaType accessor. It exposes one shared instance through getInstance. The DNS mode comes
 * from a request header, and both media methods return null for a null type.
 */
package http2

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

class AdapterFactory : OkHttpAdapter {
    /**
     * Null when the request has no such header.
     */
    override fun getDnsMode(request: Request): String? = request.header("SHOPEE_HTTP_DNS_MODE")
    override fun getRequestHeaders(request: Request): Headers = request.headers()
    override fun getRequestBody(request: Request): RequestBody? = request.body()
    override fun getMediaSubtype(type: MediaType?): String? = type?.subtype()
    override fun getRequestUrl(request: Request): HttpUrl= request.url()
    override fun getResponseCode(response: Response): Int = response.code()
    override fun getResponseBody(response: Response): ResponseBody? = response.body()
    override fun getResponseHeaders(response: Response): Headers = response.headers()
    override fun getMediaType(type: MediaType?): String? = type?.type()

    companion object {
        private val instance = AdapterFactory()
        fun getInstance(): OkHttpAdapter = instance
    }

}
