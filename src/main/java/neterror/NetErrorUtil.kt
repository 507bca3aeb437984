package neterror

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/** Tells failures of the network itself (no route, DNS, connect, timeout, TLS) from other errors. */
object NetErrorUtil {
    fun isNetworkError(e: Exception): Boolean = when (e) {
        is UnknownHostException, is ConnectException, is NoRouteToHostException,
        is SocketException, is InterruptedIOException, is SSLException -> true
        is IOException -> e.cause is Exception && isNetworkError(e.cause as Exception)
        else -> false
    }
}
