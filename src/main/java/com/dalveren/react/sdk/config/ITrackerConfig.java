/*
 * Config contract that hands out an IEventTracker instance.
 */
package com.dalveren.react.sdk.config;

import com.dalveren.react.sdk.tracker.IEventTracker;

public interface ITrackerConfig {
    IEventTracker getEventTracker();
}
