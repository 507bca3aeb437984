/*
 * Tracking event subtype tagged "input", carrying a TrackingInput under the JSON key "info".
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingInputEvent extends TrackingEvent {
    public TrackingInputEvent() {
        super("input");
    }

    @SerializedName("info")
    public TrackingInput input;

}
