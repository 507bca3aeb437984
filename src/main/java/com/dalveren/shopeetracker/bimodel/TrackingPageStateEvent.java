/*
 * Tracking event subtype tagged "pageState", carrying a TrackingPageState under the JSON key
 * "info".
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingPageStateEvent extends TrackingEvent {
    public TrackingPageStateEvent() {
        super("pageState");
    }

    @SerializedName("info")
    public TrackingPageState pageState;

}
