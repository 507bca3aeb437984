package com.dalveren.szconfigurationcenter.network;

/**
 * Receives the configuration service's response text.
 */
public interface CommonNetworkCallback {
    void onResponse(String response, boolean notifyReceived);
}
