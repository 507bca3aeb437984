/*
 * Supplies a new TcpConnection each time TCPClient.connect runs.
 */
package com.ixtefen.tcpcore;

import com.ixtefen.tcpcore.tcp.TcpConnection;

public interface TCPConnectionFactory {
    TcpConnection newConnection();
}
