/*
 * Base class for the helper that shows and hides a loading indicator. Unless a subclass overrides
 * it, the request-taking showLoading falls back to the deprecated no-argument form.
 */
package com.dalveren.react.sdk.bridge.modules.ui.progress;

import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.progress.ProgressRequest;

public abstract class ProgressHelper extends ReactBaseModuleHelper {
    public ProgressHelper(IReactHost host) {
    }

    @Deprecated
    public void showLoading() {

    }

    public void showLoading(ProgressRequest request) {
        showLoading();
    }

    public abstract void hideLoading();
}
