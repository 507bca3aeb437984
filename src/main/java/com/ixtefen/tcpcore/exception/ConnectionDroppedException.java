package com.ixtefen.tcpcore.exception;

/**
 * Thrown by a packet reader when the connection is lost while reading.
 */
public class ConnectionDroppedException extends AbstractNetworkException {
    public ConnectionDroppedException(Exception exception) {
        super(exception, "Connection dropped");
    }

    public TCPError getErrorType() {
        return TCPError.CONNECTION_DROPPED;
    }
}
