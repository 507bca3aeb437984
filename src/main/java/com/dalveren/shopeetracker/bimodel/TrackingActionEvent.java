package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingActionEvent extends TrackingEvent {
    /**
     * Event type name "action"; payload goes under "info".
     */
    public TrackingActionEvent() {
        super("action");
    }

    @c_2("info")
    public TrackingAction action;

}
