/*
 * Report record keyed by small integers and kept in two SparseArrays, one for strings and one for
 * numbers, so a string key and a numeric key with the same value never collide. Booleans and ints
 * are stored as longs, and reads of absent keys return an empty string or 0.
 */
package com.dalveren.videorecorder.report;

import android.util.Log;
import android.util.SparseArray;

public class SSZVideoRecorderReportMap {
    /**
     * Booleans are stored as 1 and -1, so a key that was never set reads back as 0 and getBoolean
     * returns false for it.
     */
    private static final long TRUE = 1;
    private static final long FALSE = -1;
    private static final long DEFAULT_LONG = 0;
    private static final String DEFAULT_STRING = "";
    private SparseArray<String> stringReportMap;
    private SparseArray<Long> integerReportMap;

    public SSZVideoRecorderReportMap() {
        stringReportMap = new SparseArray<String>();
        integerReportMap = new SparseArray<Long>();
    }

    public SSZVideoRecorderReportMap(int stringSize, int integerSize) {
        stringReportMap = new SparseArray<String>(stringSize);
        integerReportMap = new SparseArray<Long>(integerSize);
    }

    public void putString(int key, String value) {
        // Key 13 accumulates rather than replaces: an existing a plus a new b stores a|b; once the
        // stored text reaches 50000 characters, the next value replaces it.
        if (key == 13) {
            String msg = stringReportMap.get(key);
            if (msg != null && msg.length() < 50000) {
                value = msg + "|" + value;
            }
        }
        stringReportMap.put(key, value);
    }

    public void putString(int key, String value, boolean append) {
        if (!append) {
            String msg = stringReportMap.get(key);
            if (msg != null && msg.length() < 50000) {
                value = msg + ";" + value;
            }
        }
        stringReportMap.put(key, value);
    }

    public void putBoolean(int key, boolean value) {
        integerReportMap.put(key, value ? TRUE : FALSE);
    }

    public void putInteger(int key, int value) {
        integerReportMap.put(key, (long) value);
    }

    public void putLong(int key, long value) {
        integerReportMap.put(key, value);
    }

    public boolean getBoolean(int key) {
        long value = getLong(key);
        return value == TRUE;
    }

    public int getInteger(int key) {
        // The narrowing cast keeps only the low 32 bits: a stored 4294967297 reads back as 1.
        return (int) getLong(key);
    }

    public long getLong(int key) {
        return integerReportMap.get(key, DEFAULT_LONG);
    }

    public String getString(int key) {
        return stringReportMap.get(key, DEFAULT_STRING);
    }

    public void printMap() {
        Log.w("videorecorderinfo", stringReportMap.toString() + integerReportMap.toString());
    }
}
