package com.dalveren.shpssdk.model;

import android.text.TextUtils;

import com.dalveren.shpssdk.annotation.RenamedMember;

import java.util.HashMap;

/**
 * Holds request headers that are applied together, plus a retry limit fixed at construction.
 */
public class HeaderMap {

    @RenamedMember(name = "T13")
    private final int maxRetries;

    @RenamedMember(name = "T14")
    private final HashMap<String, String> headers = new HashMap<>();

    public HeaderMap(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * Pairs with a null or empty key or value are silently dropped, so absent headers never reach
     * the map.
     */
    public void putHeader(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        headers.put(key, value);
    }

    /**
     * Returns the live map, so changes by the caller affect this instance.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

}
