package com.dalveren.react.sdk.bridge.modules.ui.location;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.LocationData;
import com.dalveren.react.sdk.bridge.protocol.LocationRequestParams;

/**
 * The host's side of the location bridge: finds the device's position and resolves it.
 */
public abstract class LocationHelper extends ReactBaseModuleHelper {
    public abstract void getLocation(Activity activity, LocationRequestParams params,
                                     PromiseResolver<LocationData> promiseResolver);
}
