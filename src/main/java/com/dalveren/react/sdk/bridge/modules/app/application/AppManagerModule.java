package com.dalveren.react.sdk.bridge.modules.app.application;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.AdvertisingIdRequest;
import com.dalveren.react.sdk.bridge.protocol.Mmu1at0rDetectionRequest;
import com.dalveren.react.sdk.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * App-level bridge: exports the ApplicationData snapshot as constants (one entry per field, under
 * the field's name) and hands the app calls to the provider, which settles each promise.
 */
@ModuleName(name = AppManagerModule.NAME)
public abstract class AppManagerModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAAppManager";

    private final ApplicationData mData;
    private final IAppManagerModuleProvider mProvider;

    public AppManagerModule(ReactApplicationContext reactContext, ApplicationData data,
                            IAppManagerModuleProvider provider) {
        super(reactContext);
        mData = data;
        mProvider = provider;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("appVersion", mData.getAppVersion());
        constants.put("appDeviceID", mData.getAppDeviceID());
        constants.put("appDeviceFingerprint", mData.getAppDeviceFingerprint());
        constants.put("appEnvironment", mData.getAppEnvironment());
        constants.put("appCountry", mData.getAppCountry());
        constants.put("appLanguage", mData.getAppLanguage());
        constants.put("appOSVersion", mData.getAppOSVersion());
        constants.put("appDeviceName", mData.getAppDeviceName());
        // The only field without a default: left out while unset.
        if (mData.getCustomWebServer() != null) {
            constants.put("customWebServer", mData.getCustomWebServer());
        }
        constants.put("brand", mData.getBrand());
        constants.put("model", mData.getModel());
        constants.put("appsFlyerDeviceID", mData.getAppsFlyerDeviceID());
        constants.put("isInternalBuild", mData.isInternalBuild());
        constants.put("deviceRamSize", mData.getDeviceRamSize());
        constants.put("clientName", mData.getClientName());
        constants.put("isFirstLaunch", mData.isFirstLaunch());
        constants.put("appType", mData.getAppType());
        constants.put("isReactDecentralized", mData.isReactDecentralized());
        return constants;
    }

    @ReactMethod
    public void getAdvertisingId(String params, Promise promise) {
        mProvider.getAdvertisingId(GsonUtil.fromJson(params, AdvertisingIdRequest.class),
                new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void getJai1br3akOrR00ted(Promise promise) {
        mProvider.getJai1br3akOrR00ted(new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void is3mu1at0r(String params, Promise promise) {
        mProvider.is3mu1at0r(GsonUtil.fromJson(params, Mmu1at0rDetectionRequest.class),
                new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void restartApp() {
        mProvider.restartApp();
    }
}
