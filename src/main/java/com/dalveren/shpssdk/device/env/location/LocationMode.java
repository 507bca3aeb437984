package com.dalveren.shpssdk.device.env.location;

/**
 * How the device's location is being supplied.
 */
public final class LocationMode {

    private LocationMode() {
    }

    /** NONE: nothing unusual found; OFF: mock locations allowed in settings; MOCKED: a fix came from a mock provider. */
    public enum Priority2 {
        NONE,
        OFF,
        MOCKED
    }
}
