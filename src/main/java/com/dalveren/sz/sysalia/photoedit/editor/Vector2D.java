/*
 * A PointF with in-place normalization, plus a helper that returns the signed angle in degrees
 * from one vector's direction to another's.
 */
package com.dalveren.sz.sysalia.photoedit.editor;

import android.graphics.PointF;

class Vector2D extends PointF {
  public static float angleBetween(Vector2D v1, Vector2D v2) {
    v1.normalize();
    v2.normalize();

    double angle1 = Math.atan2(v1.y, v1.x);
    double angle2 = Math.atan2(v2.y, v2.x);
    // Both arguments are normalized in place. For example, (1,0) to (0,1) gives 90.
    return (float)((angle2 - angle1) * 57.29577951308232D);
  }

  public void normalize() {
    final float length = (float) Math.sqrt(x * x + y * y);
    x = x / length;
    y = y / length;
  }

  public Vector2D() {}
}
