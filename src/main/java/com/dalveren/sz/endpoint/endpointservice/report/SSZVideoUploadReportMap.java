/*
 * Stores report values under small integer keys in four SparseArrays: strings, whole numbers,
 * floats and doubles. The same key number holds a separate value in each array. Getters return an
 * empty string or zero for absent keys.
 */
package com.dalveren.sz.endpoint.endpointservice.report;

import android.util.Log;
import android.util.SparseArray;

public class SSZVideoUploadReportMap {

    private static final String TAG = "SSZVideoUploadReportMap";

    private static final float DEFAULT_FLOAT = 0;

    private static final double DEFAULT_DOUBLE = 0;

    private static final String DEFAULT_STRING = "";

    private static final long DEFAULT_LONG = 0;

    /**
     * Booleans live in the whole-number array as 1 or -1, so an absent key, read as 0, is false.
     */
    private static final long FALSE = -1;

    private static final long TRUE = 1;

    private SparseArray<String> stringReportMap;
    /**
     * putInteger and putLong both write here, so an int and a long under one key overwrite each
     * other.
     */
    private SparseArray<Long> integerReportMap;
    private SparseArray<Float> floatReportMap;
    private SparseArray<Double> doubleReportMap;

    public SSZVideoUploadReportMap(int longSize, int intSize) {
        stringReportMap = new SparseArray<>();
        integerReportMap = new SparseArray<>();
        floatReportMap = new SparseArray<>();
        doubleReportMap = new SparseArray<>();
    }

    public SSZVideoUploadReportMap() {
        stringReportMap = new SparseArray<>();
        integerReportMap = new SparseArray<>();
        floatReportMap = new SparseArray<>();
        doubleReportMap = new SparseArray<>();
    }

    public void putString(int key, String value) {
        stringReportMap.put(key, value);
    }

    /**
     * With replace false, an old value under 50000 characters is extended with a semicolon: old
     * "a" plus "b" stores "a;b". With no old value, or one that long or longer, the new value
     * replaces it.
     */
    public void putString(int key, String value, boolean replace) {
        if (!replace) {
            String old = stringReportMap.get(key);
            if (old != null && old.length() < 50000) {
                value = old + ";" + value;
            }
        }
        stringReportMap.put(key, value);
    }

    public void putLong(int key, long value) {
        integerReportMap.put(key, value);
    }

    public void putInteger(int key, int value) {
        integerReportMap.put(key, (long) value);
    }

    public void putBoolean(int key, boolean value) {
        integerReportMap.put(key, (value ? TRUE : FALSE));
    }

    public void putFloat(int key, float value) {
        floatReportMap.put(key, value);
    }

    public void putDouble(int key, double value) {
        doubleReportMap.put(key, value);
    }

    public String getString(int key) {
        return stringReportMap.get(key, DEFAULT_STRING);
    }

    public long getLong(int key) {
        return integerReportMap.get(key, DEFAULT_LONG);
    }

    /**
     * The cast keeps only the low 32 bits of the stored long; a value stored by putInteger comes
     * back unchanged.
     */
    public int getInteger(int key) {
        return (int) getLong(key);
    }

    public float getFloat(int key) {
        return floatReportMap.get(key, DEFAULT_FLOAT);
    }

    public boolean getBoolean(int key) {
        long value = getLong(key);
        return (value == TRUE);
    }

    public double getDouble(int key) {
        return doubleReportMap.get(key, DEFAULT_DOUBLE);
    }

    /**
     * Logs only the string and whole-number arrays.
     */
    public void printMap() {
        Log.w(TAG, stringReportMap.toString() + integerReportMap.toString());
    }
}
