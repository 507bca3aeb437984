package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.i_2;

public class SharingDataMessage {

    private final String sharingAppID;

    public SharingDataMessage(String sharingAppID, i_2 sharingData) {
        this.sharingAppID = sharingAppID;
        this.sharingData = sharingData;
    }

    /**
     * The payload is stored as given, together with the sharing app ID, and is not changed by this
     * class.
     */
    private final i_2 sharingData;

    public String getSharingAppID() {
        return sharingAppID;
    }

    public i_2 getSharingData() {
        return sharingData;
    }
}
