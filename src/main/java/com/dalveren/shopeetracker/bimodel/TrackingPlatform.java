package com.dalveren.shopeetracker.bimodel;

/**
 * The platform an event is sent from, with the name written in the event.
 */
public enum TrackingPlatform {
    ANDROID("android");

    public final String value;

    TrackingPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
