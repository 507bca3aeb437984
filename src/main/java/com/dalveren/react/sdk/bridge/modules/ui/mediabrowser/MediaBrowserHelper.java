package com.dalveren.react.sdk.bridge.modules.ui.mediabrowser;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.MediaBrowserData;
import com.dalveren.react.sdk.bridge.protocol.MediaBrowserResult;

/**
 * The host's side of GAMediaBrowser: opens the browser and answers through the resolver once its
 * result comes back.
 */
public abstract class MediaBrowserHelper extends ReactBaseModuleHelper {

    public abstract void startBrowsing(Activity activity, MediaBrowserData data,
            PromiseResolver<MediaBrowserResult> resolver);

    /**
     * Every activity result of the screen arrives here; the helper picks out its own request codes.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
