/*
 * Bridges JavaScript toast requests, registered as GAToast, to an injected IToastModuleProvider.
 * showToast parses a JSON string into ToastData and passes it on together with the current
 * Activity. The JavaScript promise is resolved with 1 in every case, so callers cannot tell
 * whether a toast was shown.
 */
package com.dalveren.react.sdk.bridge.modules.app.toast;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.bridge.protocol.ToastData;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = ToastModule.NAME)
public class ToastModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAToast";

    private final IToastModuleProvider mImplementation;

    public ToastModule(ReactApplicationContext context, IToastModuleProvider implementation) {
        super(context);
        mImplementation = implementation;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void showToast(String data, Promise promise) {
        // Three checks can each skip display without any signal: a current Activity must exist,
        // the JSON string must be non-empty, and the parsed message must be non-empty.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (data != null && !data.isEmpty()) {
                try {
                    ToastData toastData = GsonUtil.GSON.fromJson(data, ToastData.class);

                    if (!TextUtils.isEmpty(toastData.getMessage())) {
                        mImplementation.showToast(activity, toastData);
                    }
                } catch (Exception e) {
                    // Parse errors and provider errors are printed and swallowed, so execution
                    // still reaches the resolve below.
                    e.printStackTrace();
                }
            }
        }
        promise.resolve(1);
    }
}
