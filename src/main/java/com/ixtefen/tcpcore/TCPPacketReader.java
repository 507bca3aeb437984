/*
 * Reads packets one by one from the stream given to setInputStream; ReceiverThread treats
 * ConnectionDroppedException as a lost connection.
 */
package com.ixtefen.tcpcore;

import com.ixtefen.tcpcore.exception.ConnectionDroppedException;

import java.io.InputStream;

public interface TCPPacketReader {
    TCPPacket readPacket() throws ConnectionDroppedException;

    void setInputStream(InputStream inputStream);
}
