/*
 * A message with a request id, plus the bytes NetworkThread writes to the socket.
 */
package com.ixtefen.tcpcore;

public interface TCPPacket {

    public String getRequestId();

    public byte[] toByteArray();

}
