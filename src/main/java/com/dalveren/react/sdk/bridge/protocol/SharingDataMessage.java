/*
 * Pairs a sharingAppID string with sharing data kept as a raw Gson JsonElement, so any JSON shape
 * passes through. Both fields are final and set only by the constructor.
 */
package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.JsonElement;

public class SharingDataMessage {

    private final String sharingAppID;

    public SharingDataMessage(String sharingAppID, JsonElement sharingData) {
        this.sharingAppID = sharingAppID;
        this.sharingData = sharingData;
    }

    private final JsonElement sharingData;

    public String getSharingAppID() {
        return sharingAppID;
    }

    public JsonElement getSharingData() {
        return sharingData;
    }
}
