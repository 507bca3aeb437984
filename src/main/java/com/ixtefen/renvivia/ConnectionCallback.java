/*
 * Receives connection state changes; RenviViaResponseListener calls both methods on the client's
 * dispatcher thread.
 */
package com.ixtefen.renvivia;

import com.ixtefen.tcpcore.exception.TCPError;

public interface ConnectionCallback {
    void onConnected();
    void onDisconnected(TCPError error);
}
