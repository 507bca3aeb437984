/*
 * Receives the reader's results: each packet read, or a failed read with the connection id.
 */
package com.ixtefen.tcpcore.thread;

import com.ixtefen.tcpcore.TCPPacket;

public interface ReadChannel {
    void onPacketRead(TCPPacket tcpPacket);

    void onReadFailed(String connectionID);
}
