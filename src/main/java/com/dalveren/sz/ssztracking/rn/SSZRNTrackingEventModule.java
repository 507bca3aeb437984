/*
 * Exposes one React Native method that takes a JSON tracking event, parses it on a TaskExecutor
 * task into an EventEntity and passes its scene id, event id, timestamp and payload string to
 * EventReporter2. The promise is resolved right after the task is scheduled and does not wait for
 * it, so the JS side never learns of parse or report failures.
 */
package com.dalveren.sz.ssztracking.rn;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

import executor.TaskExecutor;

import com.dalveren.react.sdk.annotation.ModuleName;

import app.errorlog.AppLog;

import tracking.EventReporter2;

@ModuleName(name = "SSZRNTrackingEventModule")
public class SSZRNTrackingEventModule extends ReactContextBaseJavaModule {
	public static final String NAME = "SSZRNTrackingEventModule";

	public SSZRNTrackingEventModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean canOverrideExistingModule() {
		// Returning true lets this module replace another module registered under the same name.
		return true;
	}

	@ReactMethod
    public void addTrackingEvent(String json, Promise promise) {
	    TaskExecutor.execute(new Runnable() {
		    @Override
		    public void run() {
			    EventEntity entity = null;
			    try {
				    entity = new Gson().fromJson(json, EventEntity.class);
			    } catch (Exception exception) {
				    AppLog.error(exception, "get report json from rn failed");
			    }
			    // A parse error, or JSON that parses to null, leaves entity null, and the event is
			    // dropped without reporting.
			    if (entity == null) {
				    return;
			    }
			    EventReporter2.report(entity.sceneId, entity.eventId, entity.timestamp, entity.jsonString);
			    AppLog.forTag("SZRNTrack:" + entity.eventId).debug(json);
		    }
	    });
	    if (promise != null) {
		    // Errors from resolving are swallowed, so this bridge call does not throw back to JS.
		    try {
			    promise.resolve(null);
		    } catch (Throwable ignore) {
		    }
	    }
    }
}
