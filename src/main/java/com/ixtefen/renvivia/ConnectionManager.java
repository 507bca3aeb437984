/*
 * Creates TCP connections, hears connection changes, and decides after a failure whether and when
 * to reconnect.
 */
package com.ixtefen.renvivia;

import com.ixtefen.tcpcore.TCPConnectionFactory;
import com.ixtefen.tcpcore.exception.TCPError;

public interface ConnectionManager extends TCPConnectionFactory, ConnectionCallback {
    RetryPolicy shouldRetry(TCPError error);
}
