package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Bridge module that passes the host's resume, pause and destroy on to its helper.
 */
public abstract class ReactBaseLifecycleModule<T extends ReactBaseModuleHelper> extends ReactBaseModule<T>
        implements LifecycleEventListener {

    public ReactBaseLifecycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    private HelperLifecycleListener lifecycleHelper() {
        T helper = getHelper();
        return helper instanceof HelperLifecycleListener ? (HelperLifecycleListener) helper : null;
    }

    @Override
    public void onHostResume() {
        HelperLifecycleListener listener = lifecycleHelper();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onHostPause() {
        HelperLifecycleListener listener = lifecycleHelper();
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onHostDestroy() {
        HelperLifecycleListener listener = lifecycleHelper();
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
