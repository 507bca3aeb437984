package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingImpressionsEvent extends TrackingEvent {
    public TrackingImpressionsEvent() {
        // Event type name "impression"; payload goes under "info".
        super("impression");
    }

    @c_2("info")
    public TrackingImpressions impressions;
}
