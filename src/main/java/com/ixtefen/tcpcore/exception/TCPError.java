/*
 * Reasons a connect or send can fail, with NONE meaning no error.
 */
package com.ixtefen.tcpcore.exception;

public enum TCPError {
    NONE,
    TIMEOUT,
    UNKNOWN,
    UNKNOWN_HOST,
    SOCKET_ERROR,
    CONNECTION_DROPPED,
    SENDING_FAILED,
    CLIENT_DROP_DISCONNECT
}
