package com.dalveren.shpssdk.device;

import java.util.Map;
import java.util.TreeMap;

/**
 * Records the state each part of the SDK (keyed by its module bit) has reached, and renders them
 * as the SDK status string.
 */
public final class EventLogger2 {

    /** The states a module goes through. */
    public enum Level {
        DEFAULT, IDLE, IN_PROGRESS, READY, FAILED, START, END, FAILURE, PARSE, REQUEST, WARN, WARNING, INFO;

        /** The level standing for a count of steps, clamped to the known levels. */
        public static Level forCount(int count) {
            Level[] all = values();
            return all[Math.max(0, Math.min(count, all.length - 1))];
        }
    }

    private static final Map<Integer, String> STATES = new TreeMap<>();
    private static int capacity = 128;

    private EventLogger2() {
    }

    public static synchronized void configure(int size, Level level) {
        capacity = size;
        STATES.clear();
        STATES.put(0, level.name());
    }

    public static void log(int module, Level level) {
        put(module, level.name());
    }

    public static void logStage(int module, Level level) {
        put(module, level.name());
    }

    public static void logEvent(int module, Level level) {
        put(module, level.name());
    }

    public static void logState(int module, Level level) {
        put(module, level.name());
    }

    /** Records one flag of a module, e.g. (16, 1, true) marks flag 1 of module 16 as set. */
    public static void recordEvent(int module, int flag, boolean set) {
        put(module * 100 + flag, set ? "1" : "0");
    }

    private static synchronized void put(int key, String value) {
        if (STATES.size() < capacity || STATES.containsKey(key)) {
            STATES.put(key, value);
        }
    }

    /** The status string, e.g. "0:DEFAULT;4:END". */
    public static synchronized String getSdkInfo() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> e : STATES.entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }

    /** What the SDK answers in place of a value it could not produce: its status string. */
    public static String getDefaultValue() {
        return getSdkInfo();
    }
}
