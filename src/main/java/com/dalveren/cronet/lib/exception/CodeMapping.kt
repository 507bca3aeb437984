/*
 * Turns a network exception into one integer code. parseException checks for a Cronet
 * NetworkException first and maps its error code. Any other exception goes to formatCode, which
 * matches it by type to an OriginCode constant, or to UNKNOWN_IO_EXCEPTION when nothing matches.
 */
package com.dalveren.cronet.lib.exception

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
import org.chromium.net.NetworkException

object CodeMapping {
    private fun Exception.formatCode(): Int {
        // The first matching branch wins, so subclasses must come before their parents.
        // BindException, ConnectException, NoRouteToHostException and PortUnreachableException sit
        // above SocketException, and the three SSL subtypes sit above SSLException; moving a
        // parent up would give all of its subtypes the parent's code.
        return when (this) {
            is BindException -> OriginCode.BIND_EXCEPTION
            is ConnectException -> OriginCode.CONNECT_EXCEPTION
            is NoRouteToHostException -> OriginCode.NO_ROUTE_TO_HOST_EXCEPTION
            is PortUnreachableException -> OriginCode.PORT_UNREACHABLE_EXCEPTION
            is SocketException -> OriginCode.SOCKET_EXCEPTION
            is HttpRetryException -> OriginCode.HTTP_RETRY_EXCEPTION
            is ProtocolException -> OriginCode.PROTOCOL_EXCEPTION
            is SocketTimeoutException -> OriginCode.SOCKET_TIMEOUT_EXCEPTION
            is UnknownHostException -> OriginCode.UNKNOWN_HOST_EXCEPTION
            is UnknownServiceException -> OriginCode.UNKNOWN_SERVICE_EXCEPTION
            is ConnectionShutdownException -> OriginCode.CONNECT_SHUT_DOWN_EXCEPTION
            is StreamResetException -> OriginCode.STREAM_RESET_EXCEPTION
            is SSLHandshakeException -> OriginCode.SSL_HANDSHAKE_EXCEPTION
            is SSLKeyException -> OriginCode.SSL_KEY_EXCEPTION
            is SSLProtocolException -> OriginCode.SSL_PROTOCOL_EXCEPTION
            is SSLException -> OriginCode.SSL_EXCEPTION
            else -> OriginCode.UNKNOWN_IO_EXCEPTION
        }
    }

    fun parseException(exception : Exception): Int {
        if (exception is NetworkException) {
            // Cronet error codes map to the origin codes or to codes above 1000
            return when (exception.errorCode) {
                // Codes 1, 5 and 6 reuse origin codes. Most other listed codes return 1000 plus
                // the Cronet code, so 3 gives 1003.
                1 -> OriginCode.UNKNOWN_HOST_EXCEPTION
                2 -> 1002
                3 -> 1003
                4 -> 1004
                5 -> OriginCode.CONNECT_SHUT_DOWN_EXCEPTION
                6 -> OriginCode.SOCKET_TIMEOUT_EXCEPTION
                7 -> 1007
                8 -> 1108
                9 -> 1009
                10 -> 1010
                11 -> 1011
                else -> {
                    // Any code not listed, including 0 or a negative value, returns 1016.
                    1016
                }
            }
        }
        return exception.formatCode()
    }
}
