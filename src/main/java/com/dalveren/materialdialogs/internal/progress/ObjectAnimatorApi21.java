/*
 * Wraps the API 21 ObjectAnimator.ofFloat overload that animates two float properties together,
 * feeding them the path's x and y coordinates.
 */
package com.dalveren.materialdialogs.internal.progress;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ObjectAnimatorApi21 {
  public static ObjectAnimator ofFloat(
      Object o,
      String xPropertyName,
      String yPropertyName,
      Path path) {
    return ObjectAnimator.ofFloat(o, xPropertyName, yPropertyName, path);
  }
}
