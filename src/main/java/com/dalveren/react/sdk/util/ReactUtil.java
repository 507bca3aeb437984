package com.dalveren.react.sdk.util;

import android.app.Activity;

import react.ReactContextHolder;

public class ReactUtil {
  /**
   * Identity comparison: true only for the very same activity instance, false if any link is null.
   */
  public static boolean isCurrentActivity(ReactContextHolder reactContextHolder, Activity activity) {
    return reactContextHolder != null
        && reactContextHolder.getReactContext() != null && reactContextHolder.getReactContext().getCurrentActivity() == activity;
  }
}
