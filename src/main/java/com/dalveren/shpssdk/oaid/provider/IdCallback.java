/*
 * Receives the outcome of an identifier request.
 */
package com.dalveren.shpssdk.oaid.provider;

public interface IdCallback {

    void onSuccess(String oaid);

    /**
     * The flag is false when the device is unsupported and true when a supported attempt failed;
     * errMsg may be null.
     */
    void onError(boolean isSupported, String errMsg);
}
