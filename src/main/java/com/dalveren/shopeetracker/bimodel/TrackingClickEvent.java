package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingClickEvent extends TrackingEvent {
    /**
     * Event type name "click"; payload goes under "info".
     */
    public TrackingClickEvent() {
        super("click");
    }

    @c_2("info")
    public TrackingClick click;
}
