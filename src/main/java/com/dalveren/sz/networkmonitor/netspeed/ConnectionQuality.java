/*
 * Four quality grades from POOR up to EXCELLENT, plus UNKNOWN.
 */
package com.dalveren.sz.networkmonitor.netspeed;

public enum ConnectionQuality {
    POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN
}
