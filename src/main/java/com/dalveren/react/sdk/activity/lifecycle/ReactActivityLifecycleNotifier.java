/*
 * Emits a lifecycle state event to JavaScript through RCTDeviceEventEmitter, carrying the
 * manager's react tag and any pending data as a JSON string. If the React context or a positive
 * tag is not yet available, it reposts itself on the manager's root view every 300 ms. It stops
 * once it emits, when the view is null, or on the first run after setCancelled.
 */
package com.dalveren.react.sdk.activity.lifecycle;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;

public class ReactActivityLifecycleNotifier implements Runnable {

    private boolean mCancelled;
    private final IReactLifecycleManager mManager;
    private final String mState;
    private String mData;

    public ReactActivityLifecycleNotifier(IReactLifecycleManager manager, String state) {
        mManager = manager;
        mState = state;
        mCancelled = false;
    }

    @Override
    public void run() {
        if (mCancelled) {
            return;
        }
        ReactContext reactContext = mManager.getReactContext();
        int reactTag = mManager.getReactTag();
        if (reactContext != null
                && reactTag > 0) {
            JsonObject params = new JsonObject();
            params.addProperty("reactTag", reactTag);
            if (mData != null) {
                params.addProperty("data", mData);
                // Clearing the data means a later run of the same notifier emits the tag without
                // it.
                mData = null;
            }
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(mState, params.toString());
        } else {
            View rootView = mManager.getViewRef();
            if (rootView != null) {
                rootView.postDelayed(this, 300);
            }
        }
    }

    public void setCancelled() {
        mCancelled = true;
    }

    public void setData(String data) {
        mData = data;
    }
}
