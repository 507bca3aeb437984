/*
 * Callback that receives the request id and the TCPError of a request error.
 */
package app.tcp

import com.ixtefen.tcpcore.exception.TCPError

public interface TcpErrorListener {
    public fun onRequestError(requestId: String, error: TCPError)
}
