package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingFormEvent extends TrackingEvent {
    /**
     * Event type name "form"; payload goes under "info".
     */
    public TrackingFormEvent() {
        super("form");
    }

    @c_2("info")
    public TrackingForm form;

}
