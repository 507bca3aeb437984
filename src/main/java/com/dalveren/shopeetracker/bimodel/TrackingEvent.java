package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the old-format BI events: the event type name that each subclass gives, with its payload
 * under "info" in the subclass.
 */
public abstract class TrackingEvent {

    @SerializedName("type")
    public final String type;

    protected TrackingEvent(String type) {
        this.type = type;
    }
}
