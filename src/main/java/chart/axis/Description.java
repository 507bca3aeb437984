/*
 * Chart description label: its text, alignment and optional position, on top of the shared
 * component styling.
 */
package chart.axis;

import android.graphics.Paint;

import chartutil.OffsetPoint;
import chartutil.Utils2;

public class Description extends ComponentBase {
  public String text = "Description Label";

  public Paint.Align textAlign = Paint.Align.RIGHT;

  /**
   * Null until assigned.
   */
  public OffsetPoint position;

  public Description() {

    // Uses 8dp text instead of the 10dp default set by ComponentBase.
    this.textSize = Utils2.convertDpToPixel(8f);
  }

  public String getText() {
    return text;
  }

  public Paint.Align getTextAlign() {
    return textAlign;
  }

  public OffsetPoint getPosition() {
    return position;
  }
}
