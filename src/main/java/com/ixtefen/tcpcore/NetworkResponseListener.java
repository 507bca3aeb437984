/*
 * Callbacks for connection results: connected, dropped, failed to connect with a TCPError cause, a
 * packet arriving, or a packet that could not be sent.
 */
package com.ixtefen.tcpcore;

import com.ixtefen.tcpcore.exception.TCPError;

public interface NetworkResponseListener {
    void onConnectionDropped(String connectionID);

    void onConnectionOK(String connectionID);

    void onPacketFailed(TCPPacket tcpPacket);

    void onResponseArrived(TCPPacket tcpPacket);

    void onUnableToConnect(String connectionID, TCPError tcpError);
}
