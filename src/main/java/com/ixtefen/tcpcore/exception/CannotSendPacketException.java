package com.ixtefen.tcpcore.exception;

/**
 * Thrown when a packet cannot be written to the socket.
 */
public class CannotSendPacketException extends AbstractNetworkException {
    public CannotSendPacketException(Exception exception) {
        super(exception, "Cannot send packet");
    }
}
