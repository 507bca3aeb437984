package com.dalveren.shpssdk.device.time;

import android.os.SystemClock;

/**
 * The SDK's clock: wall time, and elapsed time since boot for intervals.
 */
public final class Clock {

    private static volatile boolean started;

    private Clock() {
    }

    /** Marks the clock started; the wall time is read from the system. */
    public static void init() {
        started = true;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long wallClock() {
        return System.currentTimeMillis();
    }

    public static long getServerTime() {
        return System.currentTimeMillis();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
