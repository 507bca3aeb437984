package com.dalveren.shpssdk.device.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the device facts collected for the risk report, keyed by their report field code.
 */
public final class ReportCache {

    private static final ReportCache INSTANCE = new ReportCache();

    private final Map<Integer, Object> values = new HashMap<>();

    private ReportCache() {
    }

    public static ReportCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(int key, Object value) {
        values.put(key, value);
    }
}
