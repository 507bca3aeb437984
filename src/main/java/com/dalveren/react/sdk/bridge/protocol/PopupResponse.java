package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * The button the user left a popup with.
 */
public class PopupResponse {

    @SerializedName("action")
    private final int action;

    private PopupResponse(int action) {
        this.action = action;
    }

    public static class Builder {
        private int action;

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public PopupResponse build() {
            return new PopupResponse(action);
        }
    }
}
