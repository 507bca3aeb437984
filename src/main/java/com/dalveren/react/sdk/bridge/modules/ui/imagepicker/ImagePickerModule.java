package com.dalveren.react.sdk.bridge.modules.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerData;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * Picks images from the gallery or the camera for the screen on top; the helper opens the picker
 * and settles the promise when the result comes back.
 */
@ModuleName(name = ImagePickerModule.NAME)
public abstract class ImagePickerModule extends ReactBaseActivityResultModule<ImagePickerHelper> {

    public static final String NAME = "GAImagePicker";

    public ImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getRecentImage(String data, Promise promise) {
        getHelper().getRecentImage(getCurrentActivity(),
                GsonUtil.fromJson(data, GetRecentImageRequest.class), new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void pickImage(int reactTag, String data, Promise promise) {
        pick(reactTag, false, data, promise);
    }

    @ReactMethod
    public void takePhoto(int reactTag, String data, Promise promise) {
        pick(reactTag, true, data, promise);
    }

    private void pick(final int reactTag, final boolean useCamera, final String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            PromiseResolver<ImagePickerResult> resolver = new PromiseResolver<>(promise);
            Activity activity = getCurrentActivity();
            ImagePickerData request = GsonUtil.fromJson(data, ImagePickerData.class);
            // Only the screen on top may open a picker; anything else answers with the failure
            // result (error 1).
            if (!isMatchingReactTag(reactTag) || activity == null || request == null) {
                resolver.resolve(new ImagePickerResult(1));
                return;
            }
            getHelper().pickImage(activity, useCamera, request, resolver);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // not used
    }
}
