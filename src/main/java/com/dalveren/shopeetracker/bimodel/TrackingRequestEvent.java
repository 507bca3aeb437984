/*
 * Tracking event subtype tagged "request", carrying a TrackingRequest under the JSON key "info".
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingRequestEvent extends TrackingEvent {
    public TrackingRequestEvent() {
        super("request");
    }

    @SerializedName("info")
    public TrackingRequest request;
}
