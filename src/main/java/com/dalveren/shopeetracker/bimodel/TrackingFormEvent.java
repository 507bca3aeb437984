/*
 * Tracking event subtype tagged "form", carrying a TrackingForm under the JSON key "info".
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingFormEvent extends TrackingEvent {
    public TrackingFormEvent() {
        super("form");
    }

    @SerializedName("info")
    public TrackingForm form;

}
