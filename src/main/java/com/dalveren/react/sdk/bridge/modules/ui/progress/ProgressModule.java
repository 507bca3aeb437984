/*
 * Exposes show and hide loading calls to JavaScript under the GAProgress name and forwards each
 * one to the ProgressHelper on the UI thread. Each call resolves its promise with a JSON string
 * whose status is 1, but only when the tag matches this module's host and a helper exists.
 */
package com.dalveren.react.sdk.bridge.modules.ui.progress;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;
import com.dalveren.react.sdk.bridge.protocol.progress.ProgressRequest;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = ProgressModule.NAME)
public abstract class ProgressModule extends ReactBaseModule<ProgressHelper> {
    public static final String NAME = "GAProgress";

    public ProgressModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void hideLoading(final int reactTag, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tag and the helper are checked inside the posted Runnable, so both are read
                // on the UI thread rather than on the bridge thread that invoked the method.
                if (isMatchingReactTag(reactTag) && getHelper() != null) {
                    getHelper().hideLoading();
                    JsonObject result = new JsonObject();
                    // The reply is serialized to a string such as {"status":1} rather than passed
                    // as a map, so the JavaScript side receives text.
                    result.addProperty("status", 1);
                    promise.resolve(result.toString());
                }
            }
        });
    }

    @ReactMethod
    public void showLoading(final int reactTag, final String params, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag) && getHelper() != null) {
                    // params is a JSON string. It is parsed with the shared Gson instance into a
                    // ProgressRequest before it reaches the helper.
                    ProgressRequest request = GsonUtil.GSON.fromJson(params, ProgressRequest.class);
                    getHelper().showLoading(request);
                    JsonObject result = new JsonObject();
                    result.addProperty("status", 1);
                    promise.resolve(result.toString());
                }
            }
        });
    }
}
