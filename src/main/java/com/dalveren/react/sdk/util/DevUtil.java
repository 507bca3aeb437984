/*
 * Wraps DevAlert: init switches it on or off for the application, and reportCodeNeeded warns under
 * the REACT-SDK tag.
 */
package com.dalveren.react.sdk.util;

import android.app.Application;

import com.ixtefen.devalert.library.DevAlert;

/**
 * simply wrap the dev alert tool
 */
public class DevUtil {

  private static final String TAG = "REACT-SDK";

  private static boolean IS_ENABLED = false;

  public static void init(Application application, boolean enable) {
    DevAlert.init(application, enable);
    IS_ENABLED = enable;
  }

  public static void reportCodeNeeded() {
    DevAlert.reportWarning(TAG, "The feature you are trying to access is not implemented or exposed.");
  }
}
