package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * A bridge result carrying only a status code.
 */
public class SimpleResponse {

    @SerializedName("status")
    private final int status;

    private SimpleResponse(int status) {
        this.status = status;
    }

    public static SimpleResponse with(int status) {
        return new SimpleResponse(status);
    }
}
