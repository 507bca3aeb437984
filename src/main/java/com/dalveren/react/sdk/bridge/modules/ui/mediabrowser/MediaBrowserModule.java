/*
 * Starts an activity-based media browsing flow from JavaScript under the name in NAME.
 * startBrowsing checks the react tag on the calling thread, then on the UI thread parses the JSON
 * and asks the helper to start browsing with a resolver. Results come back through
 * onActivityResult, which passes every result straight to the helper, so matching request codes to
 * pending resolvers is the helper's job.
 */
package com.dalveren.react.sdk.bridge.modules.ui.mediabrowser;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.protocol.MediaBrowserData;
import com.dalveren.react.sdk.bridge.protocol.MediaBrowserResult;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = MediaBrowserModule.NAME)
public abstract class MediaBrowserModule extends ReactBaseActivityResultModule<MediaBrowserHelper> {

    public static final String NAME = "GAMediaBrowser";

    @Override
    public String getName() {
        return NAME;
    }

    public MediaBrowserModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is forwarded unfiltered.
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @ReactMethod
    public void startBrowsing(final int tag, final String json, final Promise promise) {
        // Unlike the other modules, the tag is checked before the UI thread hop.
        if (!isMatchingReactTag(tag)) {
            //reactTag doesn't match
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created before the try block so the catch branch can still settle the same
                // promise.
                PromiseResolver<MediaBrowserResult> resolver =
                        new PromiseResolver<>(promise);
                try {
                    MediaBrowserData mediaBrowserData =
                            GsonUtil.GSON.fromJson(json, MediaBrowserData.class);
                    getHelper().startBrowsing(getCurrentActivity(), mediaBrowserData, resolver);
                } catch (Exception e) {
                    // Any exception, whether from parsing or from the helper, resolves with an
                    // error result instead of rejecting, so JavaScript sees failures on the
                    // success path.
                    resolver.resolve(MediaBrowserResult.newError());
                }
            }
        });
    }
}
