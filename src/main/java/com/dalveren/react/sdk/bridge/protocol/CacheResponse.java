package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

/** The cache's answer to JS: error 0 on success, with the stored value for a read. */
public class CacheResponse extends JsonBean {
    private final int error;
    private final String data;

    public CacheResponse(int error) {
        this(error, null);
    }

    public CacheResponse(int error, String data) {
        this.error = error;
        this.data = data;
    }
}
