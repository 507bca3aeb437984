package com.dalveren.react.sdk.bridge.modules.app.tracking;

import java.util.Map;

/**
 * The tracker the GATracker module sends JS events to, with either one string value or a map of
 * parameters.
 */
public interface ITrackerModuleProvider {

    void track(String eventName, String value);

    void track(String eventName, Map<String, Object> events);
}
