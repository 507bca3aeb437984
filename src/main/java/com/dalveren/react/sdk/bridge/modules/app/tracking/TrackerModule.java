/*
 * Forwards analytics events from JavaScript, registered as GATracker, to an injected
 * ITrackerModuleProvider. It picks one of the provider's two track overloads depending on which
 * payload is present.
 */
package com.dalveren.react.sdk.bridge.modules.app.tracking;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ixtefen.devalert.library.DevAlert;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

@ModuleName(name = TrackerModule.NAME)
public class TrackerModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GATracker";

    private final ITrackerModuleProvider mImplementation;

    public TrackerModule(ReactApplicationContext context, ITrackerModuleProvider implementation) {
        super(context);
        mImplementation = implementation;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void trackEvent(String event, String strValue, String extInfo) {
        // extInfo takes priority over strValue. When extInfo is non-empty, it is parsed as a JSON
        // object and strValue is ignored. A non-empty strValue is sent only when extInfo is empty,
        // and when both are empty nothing is tracked.
        if (!TextUtils.isEmpty(extInfo)) {
            try {
                // The anonymous TypeToken subclass keeps the Map<String, Object> type argument,
                // which erasure would otherwise drop, so Gson can parse into it.
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Map<String, Object> map = GsonUtil.GSON.fromJson(extInfo, type);
                mImplementation.track(event, map);
            } catch (Exception e) {
                // Failures in parsing or in the provider call are reported to DevAlert and are not
                // rethrown to JavaScript.
                DevAlert.reportError(NAME, e);
            }
        } else if (!TextUtils.isEmpty(strValue)) {
            mImplementation.track(event, strValue);
        }
    }

}
