/*
 * Exposes openYoutubeVideo to JavaScript under GAVideoPlayer and builds on the lifecycle-aware
 * base module. On the UI thread, and only for a matching tag, it parses the JSON params into an
 * OpenYouTubeVideoRequest. It then hands the request to the helper together with the current
 * activity and a resolver that wraps the promise.
 */
package com.dalveren.react.sdk.bridge.modules.ui.video;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.ixtefen.devalert.library.DevAlert;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule;
import com.dalveren.react.sdk.bridge.protocol.OpenYouTubeVideoRequest;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = VideoPlayerModule.NAME)
public abstract class VideoPlayerModule extends ReactBaseLifecycleModule<VideoPlayerModuleHelper> {

    public final static String NAME = "GAVideoPlayer";

    public VideoPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void openYoutubeVideo(final int reactTag, final String params, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    // Any exception from parsing or from the helper call is caught and reported to
                    // DevAlert under the module name, so it does not escape the UI thread
                    // runnable.
                    try {
                        OpenYouTubeVideoRequest request = GsonUtil.GSON.fromJson(params, OpenYouTubeVideoRequest.class);
                        getHelper().openYoutubeVideo(getCurrentActivity(), request, new PromiseResolver<>(promise));
                    } catch (Exception e) {
                        DevAlert.reportError(NAME, e);
                    }
                }
            }
        });
    }
}
