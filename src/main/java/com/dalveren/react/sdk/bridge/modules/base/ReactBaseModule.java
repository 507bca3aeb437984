package com.dalveren.react.sdk.bridge.modules.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react.sdk.activity.IReactHost;

/**
 * Bridge module whose state lives in a helper kept by the hosting screen, so each React screen
 * gets its own helper.
 */
public abstract class ReactBaseModule<T extends ReactBaseModuleHelper> extends ReactContextBaseJavaModule {

    /** Helper used while no hosting screen is on top. */
    @Nullable
    private T mDetachedHelper;

    public ReactBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract T initHelper(@Nullable IReactHost host);

    /**
     * The screen hosting the current activity, when that activity is a React host.
     */
    @Nullable
    public IReactHost getHost() {
        Activity activity = getCurrentActivity();
        return activity instanceof IReactHost ? (IReactHost) activity : null;
    }

    @SuppressWarnings("unchecked")
    public T getHelper() {
        IReactHost host = getHost();
        if (host == null) {
            if (mDetachedHelper == null) {
                mDetachedHelper = createHelper(null);
            }
            return mDetachedHelper;
        }
        T helper = (T) host.getHelper(getName());
        if (helper == null) {
            helper = createHelper(host);
            if (helper != null) {
                host.putHelper(getName(), helper);
            }
        }
        return helper;
    }

    private T createHelper(@Nullable IReactHost host) {
        T helper = initHelper(host);
        if (helper instanceof HelperLifecycleListener) {
            ((HelperLifecycleListener) helper).onInit();
        }
        return helper;
    }

    /**
     * True when the call comes from the screen on top, whose root view carries the given tag.
     */
    public boolean isMatchingReactTag(int reactTag) {
        IReactHost host = getHost();
        return host != null && host.getReactTag() == reactTag;
    }
}
