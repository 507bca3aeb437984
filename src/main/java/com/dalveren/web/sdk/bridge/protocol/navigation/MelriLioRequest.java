package com.dalveren.web.sdk.bridge.protocol.navigation;

/**
 * The page's melriLio call: its data as a JSON string and a count.
 */
public class MelriLioRequest {
    private String data;
    private int count;

    public String getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
