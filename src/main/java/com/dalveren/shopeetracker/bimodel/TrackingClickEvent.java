/*
 * Tracking event subtype tagged "click", carrying a TrackingClick under the JSON key "info".
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingClickEvent extends TrackingEvent {
    public TrackingClickEvent() {
        super("click");
    }

    @SerializedName("info")
    public TrackingClick click;
}
