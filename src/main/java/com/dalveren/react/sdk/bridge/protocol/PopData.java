package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.JsonObject;

/** A pop request from JS: how many screens to close and the result data handed back. */
public class PopData {

    /** One screen, no data; shared, so callers must treat it as read-only. */
    public static final PopData EMPTY = new PopData();

    private int count = 1;
    private JsonObject data;

    public int getCount() {
        return count;
    }

    public JsonObject getDataAsJson() {
        return data != null ? data : new JsonObject();
    }
}
