package com.dalveren.react.sdk.bridge.modules.app.data;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.TextTransformData;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeRequest;

/**
 * Lets JS read the app's native data (config, unread counts, A/B settings) through the provider.
 */
@ModuleName(name = DataBridge.NAME)
public class DataBridge extends ReactContextBaseJavaModule {

    public static final String NAME = "GADataBridge";

    private final IDataBridgeProvider mImplementation;

    public DataBridge(ReactApplicationContext context, IDataBridgeProvider implementation) {
        super(context);
        mImplementation = implementation;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void get(String params, Promise promise) {
        mImplementation.get(GsonUtil.GSON.fromJson(params, DataBridgeRequest.class), new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void post(String params, Promise promise) {
        mImplementation.post(GsonUtil.GSON.fromJson(params, DataBridgeRequest.class), new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void transformText(String params, Promise promise) {
        mImplementation.transformText(GsonUtil.GSON.fromJson(params, TextTransformData.class), new PromiseResolver<>(promise));
    }
}
