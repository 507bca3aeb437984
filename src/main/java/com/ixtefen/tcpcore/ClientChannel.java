/*
 * Commands to start a connection, send a packet on it, and release it.
 */
package com.ixtefen.tcpcore;

public interface ClientChannel {
    void releaseConnection();

    void sendPacket(TCPPacket tcpPacket);

    void startConnection();
}
