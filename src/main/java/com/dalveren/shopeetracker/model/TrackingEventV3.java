package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

/**
 * A v3 tracking event as the tracker stores it: marked "v3", with its time and info.
 */
public class TrackingEventV3 {
    @SerializedName("type")
    public final String type = "v3";

    @SerializedName("timestamp")
    public long timestamp = System.currentTimeMillis();

    @SerializedName("info")
    public InfoV3 info;
}
