package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.annotations.SerializedName;

import app.navigator.core.JsonBean;

/**
 * What a GAMediaBrowser.startBrowsing call answers; newError() is the answer when the request
 * cannot be read or the browser cannot be opened.
 */
public class MediaBrowserResult extends JsonBean {

    @SerializedName("error")
    private final int error;

    private MediaBrowserResult(int error) {
        this.error = error;
    }

    public static MediaBrowserResult newError() {
        return new MediaBrowserResult(1);
    }
}
