package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingPageStateEvent extends TrackingEvent {
    /**
     * Event type name "pageState"; payload goes under "info".
     */
    public TrackingPageStateEvent() {
        super("pageState");
    }

    @c_2("info")
    public TrackingPageState pageState;

}
