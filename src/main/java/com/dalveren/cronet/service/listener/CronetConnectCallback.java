/*
 * Callback receiving a name, raw bytes and an int.
 */
package com.dalveren.cronet.service.listener;

public interface CronetConnectCallback {
    void onConnect(String name, byte[] data, int value);
}
