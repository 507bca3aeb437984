/*
 * Base state shared by chart parts: offsets, typeface, text size and colour, and an enabled flag,
 * which renderers read through the getters.
 */
package chart.axis;

import android.graphics.Color;
import android.graphics.Typeface;

import chartutil.Utils2;

public abstract class ComponentBase {
  /**
   * These are raw pixel values; AxisBase overwrites them with dp-converted ones.
   */
  public float xOffset = 5.0f;
  public float yOffset = 5.0f;
  public Typeface typeface = null;
  /**
   * Converted from dp when each instance is created; subclass constructors may replace it.
   */
  public float textSize = Utils2.convertDpToPixel(10);
  public int textColor = Color.BLACK;
  public boolean enabled = true;

  public float getXOffset() {
    return xOffset;
  }

  public float getYOffset() {
    return yOffset;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public float getTextSize() {
    return textSize;
  }

  public int getTextColor() {
    return textColor;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setTextColor(int color) {
    this.textColor = color;
  }
}
