/*
 * Relays version-two tracking payloads from JavaScript to an injected ITrackerModuleProviderV2 as
 * JSON strings. Batches are split into single actions here, and single actions pass straight
 * through. Performance events carry a PromiseResolver, so the provider decides what the JavaScript
 * caller receives.
 */
package com.dalveren.react.sdk.bridge.modules.app.tracking.v2;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ixtefen.devalert.library.DevAlert;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = TrackerModuleV2.NAME)
public class TrackerModuleV2 extends ReactContextBaseJavaModule {

    public static final String NAME = "GAShopeeBITrackerV2";

    private final ITrackerModuleProviderV2 mTrackerV2;

    public TrackerModuleV2(ReactApplicationContext context, ITrackerModuleProviderV2 tracker) {
        super(context);
        mTrackerV2 = tracker;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void trackActions(String data) {
        try {
            // Each array element is serialized back to its own JSON text and sent in a separate
            // call; for [{"a":1},{"b":2}] the provider gets two calls. A null or empty array sends
            // nothing. Any exception ends the loop, which skips the remaining elements and reports
            // the error to DevAlert.
            JsonArray actions = GsonUtil.GSON.fromJson(data, JsonArray.class);
            if (actions != null && actions.size() != 0) {
                for (JsonElement action : actions) {
                    mTrackerV2.trackRNActionV2(GsonUtil.GSON.toJson(action));
                }
            }
        } catch (Exception e) {
            DevAlert.reportError(NAME, e);
        }
    }

    @ReactMethod
    public void trackAction(String json) {
        // The string reaches the provider exactly as given, with no parsing or validation.
        mTrackerV2.trackRNActionV2(json);
    }

    @ReactMethod
    public void trackPerformanceEvent(String json, Promise promise) {
        mTrackerV2.trackPerformanceEvent(json, new PromiseResolver<>(promise));
    }
}
