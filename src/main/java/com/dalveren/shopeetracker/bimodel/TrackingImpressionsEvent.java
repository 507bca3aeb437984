/*
 * Tracking event subtype tagged "impression" (singular), whose "info" payload is a
 * TrackingImpressions batch.
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingImpressionsEvent extends TrackingEvent {
    public TrackingImpressionsEvent() {
        super("impression");
    }

    @SerializedName("info")
    public TrackingImpressions impressions;
}
