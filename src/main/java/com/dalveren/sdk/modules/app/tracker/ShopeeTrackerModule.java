/*
 * Contract for reporting an arbitrary object and for tracking a TrackingEvent.
 */
package com.dalveren.sdk.modules.app.tracker;

public interface ShopeeTrackerModule {

    void report(Object any);

    void trackEvent(TrackingEvent event);
}
