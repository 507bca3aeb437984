package com.ixtefen.tcpcore.exception;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Thrown when the socket cannot connect; the error type tells the cause.
 */
public class UnableToConnectException extends AbstractNetworkException {
    public UnableToConnectException(Exception exception) {
        super(exception, "Unable to connect");
    }

    public TCPError getErrorType() {
        Throwable cause = getCause();
        if (cause instanceof SocketTimeoutException) {
            return TCPError.TIMEOUT;
        }
        if (cause instanceof UnknownHostException) {
            return TCPError.UNKNOWN_HOST;
        }
        if (cause instanceof SocketException) {
            return TCPError.SOCKET_ERROR;
        }
        return TCPError.UNKNOWN;
    }
}
