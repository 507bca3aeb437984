package com.dalveren.react.sdk.activity.lifecycle;

import android.view.View;

import com.facebook.react.bridge.ReactContext;

/**
 * A screen that hosts a React root view: the appear/disappear notifier and the page events read
 * its React context, root view tag and root view.
 */
public interface IReactLifecycleManager {
    ReactContext getReactContext();

    int getReactTag();

    View getViewRef();
}
