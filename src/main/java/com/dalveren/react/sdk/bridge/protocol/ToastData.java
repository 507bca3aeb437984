package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * The toast JS asks the host to show.
 */
public class ToastData {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
