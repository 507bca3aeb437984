/*
 * Contract for a device-specific identifier source.
 */
package com.dalveren.shpssdk.oaid.provider;

public interface IdProvider {

    boolean isSupported();

    void getOaid(IdCallback callback);

}
