/*
 * Reports whether the given activity is the current activity of the manager's current React
 * context, and returns false when the manager or the context is null.
 */
package com.dalveren.react.sdk.util;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;

public class ReactUtil {
  public static boolean isCurrentActivity(ReactInstanceManager reactContextHolder, Activity activity) {
    return reactContextHolder != null
        && reactContextHolder.getCurrentReactContext() != null && reactContextHolder.getCurrentReactContext().getCurrentActivity() == activity;
  }
}
