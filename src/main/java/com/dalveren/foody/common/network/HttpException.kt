/*
 * Signals a bad HTTP status; by default the message embeds httpCode, so 404 gives "Http request
 * failed, errorCode: 404".
 */
package com.dalveren.foody.common.network

// http状态码不正确的异常
class HttpException(
    val httpCode: Int = -1,
    override val message: String? = "Http request failed, errorCode: $httpCode",
    override val cause: Throwable? = null
) : ParseException() {
    override fun toString(): String {
        return "HttpException(httpCode=$httpCode, message=$message, cause=$cause)"
    }
}
