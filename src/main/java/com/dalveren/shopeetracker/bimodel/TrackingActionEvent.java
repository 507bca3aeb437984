/*
 * Tracking event subtype tagged "action", carrying a TrackingAction under the JSON key "info".
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingActionEvent extends TrackingEvent {
    public TrackingActionEvent() {
        super("action");
    }

    @SerializedName("info")
    public TrackingAction action;

}
