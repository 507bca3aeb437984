package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingInputEvent extends TrackingEvent {
    public TrackingInputEvent() {
        // Event type name "input"; payload goes under "info".
        super("input");
    }

    @c_2("info")
    public TrackingInput input;

}
