package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingRequestEvent extends TrackingEvent {
    public TrackingRequestEvent() {
        // Event type name "request"; payload goes under "info".
        super("request");
    }

    @c_2("info")
    public TrackingRequest request;
}
