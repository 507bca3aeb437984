package com.dalveren.react.sdk.bridge.modules.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dalveren.react.sdk.activity.IReactHost;

/**
 * The react tag of a screen: that of its React root view when the activity is a React host, else
 * -1, which matches no caller.
 */
public final class ReactTagUtil {

    private ReactTagUtil() {
    }

    public static int getReactTag(@Nullable Activity activity) {
        return activity instanceof IReactHost ? ((IReactHost) activity).getReactTag() : -1;
    }
}
