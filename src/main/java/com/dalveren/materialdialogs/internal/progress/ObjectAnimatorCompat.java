/*
 * Forwards unchanged to ObjectAnimatorApi21 with no version check, so callers still need API 21
 * for the path-based ofFloat it reaches.
 */
package com.dalveren.materialdialogs.internal.progress;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ObjectAnimatorCompat {
  public static ObjectAnimator ofFloat(
      Object o,
      String xPropertyName,
      String yPropertyName,
      Path path) {
    return ObjectAnimatorApi21.ofFloat(o, xPropertyName, yPropertyName, path);
  }
}
