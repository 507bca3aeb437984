/*
 * The outcome of a request or a pushed packet: the received packet, if any, and an error code.
 */
package com.ixtefen.renvivia;

import com.ixtefen.tcpcore.TCPPacket;
import com.ixtefen.tcpcore.exception.TCPError;

public class TCPResponse {
    private TCPPacket packet;
    private TCPError errorCode;

    /**
     * A packet on its own means success, with error NONE.
     */
    public TCPResponse(TCPPacket packet) {
        this.packet = packet;
        errorCode = TCPError.NONE;
    }

    /**
     * An error on its own leaves the packet null. execute returns this form when it is
     * interrupted.
     */
    public TCPResponse(TCPError code) {
        errorCode = code;
        packet = null;

    }
    
    public TCPResponse(TCPPacket packet, TCPError errorCode) {
        this.packet = packet;
        this.errorCode = errorCode;
    }
   
    public TCPError error(){
        return errorCode;
    }
    
    public TCPPacket packet(){
        return packet;
    }

}
