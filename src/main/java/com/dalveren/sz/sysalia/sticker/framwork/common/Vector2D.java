/*
 * PointF with in-place normalization and a signed angle in degrees from one vector to another.
 */
package com.dalveren.sz.sysalia.sticker.framwork.common;

import android.graphics.PointF;

public class Vector2D extends PointF {
  /**
   * Normalizes both arguments in place, changing the caller's vectors; the result lies in (-360,
   * 360), e.g. (1,0) to (0,1) gives 90.
   */
  public static float angleBetween(Vector2D v1, Vector2D v2) {
    v1.normalize();
    v2.normalize();
    return (float) ((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * (180 / Math.PI));
  }

  public void normalize() {
    float mag = (float) Math.sqrt(this.x * this.x + this.y * this.y);
    this.x = this.x / mag;
    this.y = this.y / mag;
  }
}
