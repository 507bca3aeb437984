/*
 * Abstract module that fetches a location on request from JavaScript under the name in NAME. The
 * LocationHelper comes from a subclass. On the UI thread it checks the react tag, parses the JSON
 * request with Gson, and passes the parameters to the helper with the promise wrapped in a
 * PromiseResolver.
 */
package com.dalveren.react.sdk.bridge.modules.ui.location;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule;
import com.dalveren.react.sdk.bridge.protocol.LocationRequestParams;
import com.dalveren.react.sdk.util.GsonUtil;

public abstract class LocationModule extends ReactBaseLifecycleModule<LocationHelper> {

    public static final String NAME = "GALocation";

    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * @apiNote 定位
     */
    @ReactMethod
    public void getLocation(final int tag, final String json, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(tag)) {
                    // Parsing runs on the UI thread and only after the tag matches.
                    LocationRequestParams param = GsonUtil.GSON.fromJson(json, LocationRequestParams.class);
                    // Neither the helper nor the activity is null-checked here, so
                    // getCurrentActivity() can hand null to the helper when no activity is
                    // attached.
                    getHelper().getLocation(getCurrentActivity(), param,
                            new PromiseResolver<>(promise));
                }
            }
        });
    }
}
