package com.dalveren.react.sdk.bridge.modules.app.notify;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonParser;
import com.dalveren.react.sdk.annotation.ModuleName;

/** JavaScript module GANotify: passes an event type and its JSON message to the host's provider. */
@ModuleName(name = NotifyModule.NAME)
public class NotifyModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GANotify";

    private final INotifyModuleProvider mImplementation;

    public NotifyModule(ReactApplicationContext context, INotifyModuleProvider implementation) {
        super(context);
        mImplementation = implementation;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void notifyAppEvent(String notifyType, String notifyMessage) {
        mImplementation.notifyAppEvent(notifyType, JsonParser.parseString(notifyMessage));
    }
}
