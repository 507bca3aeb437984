/*
 * Callback contract that receives each tracked event as a TrackEventData.
 */
package com.dalveren.react.sdk.config;

import com.dalveren.react.sdk.tracker.TrackEventData;

public interface IEventTrackListener {
    void onEvent(TrackEventData data);
}
