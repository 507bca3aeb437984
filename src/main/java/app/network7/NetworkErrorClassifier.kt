/*
 * Turns a network IOException into a short numeric string code for reporting. A message that
 * mentions cancellation wins over the exception type. Otherwise the exception's class is matched
 * against known socket, HTTP, OkHttp and SSL failures, most specific first. Anything unmatched
 * falls into a catch-all code.
 */
package app.network7

import java.io.IOException
import java.net.BindException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLProtocolException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException

object NetworkErrorClassifier {

    // Cancelled requests are reported as "18", everything else by exception type.
    @JvmStatic
    fun toErrorCode(exception: IOException): String {
        // The check ignores case, so "Canceled" and "CANCELLED" both give "18". A null message
        // skips the check and falls through to type mapping.
        return if (exception.message?.contains("cancel", ignoreCase = true) == true) {
            "18"
        } else {
            exception.mapExceptionCode().toString()
        }
    }

    // Numeric code for each exception type; subclasses are checked before their parents.
    private fun Exception.mapExceptionCode(): Int {
        // ConnectException, NoRouteToHostException, PortUnreachableException and BindException all
        // extend SocketException, so they must come before it. For example, a ConnectException
        // gives 1, not 6, and an SSLHandshakeException gives 11, not 10. Any other IOException,
        // such as a plain EOFException, gives 16.
        return when (this) {
            is BindException -> 17
            is ConnectException -> 1
            is NoRouteToHostException -> 3
            is PortUnreachableException -> 4
            is SocketException -> 6
            is HttpRetryException -> 2
            is ProtocolException -> 5
            is SocketTimeoutException -> 7
            is UnknownHostException -> 8
            is UnknownServiceException -> 9
            is ConnectionShutdownException -> 14
            is StreamResetException -> 15
            is SSLHandshakeException -> 11
            is SSLKeyException -> 13
            is SSLProtocolException -> 12
            is SSLException -> 10
            else -> 16
        }
    }
}
