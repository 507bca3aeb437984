/*
 * Maps a caught exception to a fixed integer code chosen by its class, covering socket, HTTP/2 and
 * TLS failures, plus a String form of the same code.
 */
package app.net.error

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

import kotlin.jvm.JvmStatic

import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException

object ErrorCodeMapper {

    /**
     * Branches are tested top to bottom and the first matching type wins, so each subclass must
     * come before its superclass: NoRouteToHostException, PortUnreachableException, BindException
     * and ConnectException before SocketException, and the three SSL subclasses before
     * SSLException. Anything unmatched, including non-IO exceptions, gives 16.
     */
    fun mapErrorCode(e: Exception) = when (e) {
/**--------------------- IOException ---------------------*/
        is SocketTimeoutException -> 7
        is UnknownHostException -> 8
        is NoRouteToHostException -> 3
        is PortUnreachableException -> 4
        is ProtocolException -> 5

        // okhttp 抛的
        is ConnectionShutdownException -> 14
        is StreamResetException -> 15

        // java.net 抛的
        is BindException -> 17
        is ConnectException -> 1
        // 子类需在 SocketException 之前判断
        is SocketException -> 6
        is HttpRetryException -> 2
        is UnknownServiceException -> 9

/**--------------------- SSLException ---------------------*/
        is SSLHandshakeException -> 11
        is SSLKeyException -> 13
        is SSLProtocolException -> 12

        is SSLException -> 10
        else -> 16
    }

    /**
     * Lets Java call this as a static method without INSTANCE; for example, a ConnectException
     * yields "1".
     */
    @JvmStatic
    fun mapErrorCodeString(e: Exception): String {
        return mapErrorCode(e).toString()
    }

}
