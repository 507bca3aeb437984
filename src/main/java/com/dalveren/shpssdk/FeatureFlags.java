/*
 * Holds a single compile-time debug switch, set to false here.
 */
package com.dalveren.shpssdk;

public class FeatureFlags {
    public static final boolean DEBUG = false;
}
