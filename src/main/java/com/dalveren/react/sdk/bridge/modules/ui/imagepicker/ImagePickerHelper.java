package com.dalveren.react.sdk.bridge.modules.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageResponse;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerData;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;

/**
 * What the app supplies to the image picker module: the pickers themselves, and the handling of
 * the results they send back to the activity.
 */
public abstract class ImagePickerHelper extends ReactBaseModuleHelper {

    public abstract void pickImage(Activity currentActivity, boolean useCamera, ImagePickerData data,
                                   PromiseResolver<ImagePickerResult> promise);

    public abstract void getRecentImage(@Nullable Activity currentActivity, @Nullable GetRecentImageRequest data,
                                        PromiseResolver<DataResponse<GetRecentImageResponse>> promise);

    public abstract void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
