/*
 * Pairs a random UUID token with a weakly held callback and a buffer capacity fixed at
 * construction.
 */
package com.dalveren.shpssdk.model;

import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.device.EventLogger2;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class TokenHolder {

    private String token;
    private WeakReference<SPSRiskTokenCallback> callbackRef;
    private EventLogger2.Level state = EventLogger2.Level.DEFAULT;
    private int capacity;

    public TokenHolder(SPSRiskTokenCallback callback, int bufferSize) {
        // Clamps to 1000..10000: 500 gives 1000, 5000 stays 5000, and 20000 gives 10000.
        capacity = bufferSize >= 1000 ? Math.min(bufferSize, 10000) : 1000;
        callbackRef = new WeakReference<>(callback);
        token = UUID.randomUUID().toString();
    }

    public int getCapacity() {
        return capacity;
    }

    public String getToken() {
        return token;
    }

    public SPSRiskTokenCallback getCallback() {
        // May return null once the callback has been garbage-collected, since only a weak
        // reference is held.
        return callbackRef.get();
    }
}
