package com.dalveren.react.sdk.bridge.modules.app.tracking.v2;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;

import performancetracking.PerformanceEvent;

/**
 * The host's tracker behind GAShopeeBITrackerV2: logs each user action given as JSON and tracks
 * performance events.
 */
public interface ITrackerModuleProviderV2 {

    void trackRNActionV2(String json);

    void trackPerformanceEvent(String json, PromiseResolver<DataResponse<PerformanceEvent>> promise);
}
