/*
 * Builds one shared easing curve: output stays 0 while input goes from 0 to 0.5, then a cubic
 * segment rises to 1 at input 1.
 */
package com.dalveren.materialdialogs.internal.progress;

import android.graphics.Path;
import android.view.animation.Interpolator;

public class InterpolatorHolder {

  public static final Path interpolatorPath;
  public static final Interpolator interpolator;

  static {
    interpolatorPath = new Path();
    interpolatorPath.lineTo(0.5f, 0f);
    interpolatorPath.cubicTo(0.7f, 0, 0.6f, 1, 1, 1);
    interpolator = androidx.core.view.animation.PathInterpolatorCompat.create(interpolatorPath);
  }
}
