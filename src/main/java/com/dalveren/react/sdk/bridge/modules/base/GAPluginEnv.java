package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.config.IAppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives every React runtime the host app's identity (version, device, user, region) as constants.
 */
public class GAPluginEnv extends ReactContextBaseJavaModule {

    public static final String NAME = "GAPluginEnv";

    public GAPluginEnv(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        IAppInfo appInfo = ReactSDK.INSTANCE.getAppInfo();
        if (appInfo != null) {
            constants.put("appVersion", appInfo.getAppVersionName());
            constants.put("appName", appInfo.getAppName());
            constants.put("deviceId", appInfo.getDeviceId());
            constants.put("uid", appInfo.getUid());
            constants.put("osVersion", appInfo.getOsVersion());
            constants.put("region", appInfo.getRegion());
        }
        return constants;
    }
}
