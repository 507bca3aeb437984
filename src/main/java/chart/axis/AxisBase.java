/*
 * Holds the shared state of a chart axis: styling, label settings, limit lines and computed
 * bounds. computeAxisValues turns data bounds into axisMinimum, axisMaximum and axisRange, taking
 * the custom bounds when their flags are set. Label text for each value in entries comes from
 * getValueFormatter, which builds a fixed-decimal formatter on demand.
 */
package chart.axis;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import app.chart.format.AbstractValueFormatter;
import app.chart.format.FixedDecimalValueFormatter;

import com.github.mikephil.charting.components.LimitLine;

import java.util.ArrayList;
import java.util.List;

import chartutil.Utils2;

public abstract class AxisBase extends ComponentBase {

  public int gridColor = Color.GRAY;

  public float gridLineWidth = 1f;

  public int axisLineColor = Color.GRAY;

  public float axisLineWidth = 1f;

  /**
   * forceLabels takes effect only while this is positive.
   */
  public int labelCount;

  /**
   * Axis values that get labels; getFormattedLabel and getLongestLabel index into this array.
   */
  public float[] entries = new float[] {};

  public float[] centeredEntries = new float[] {};

  public int defaultLabelCount = 6;

  /**
   * Decimal places for the default formatter; a change makes getValueFormatter rebuild that
   * formatter.
   */
  public int decimals;

  public float granularity = 1f;

  public boolean drawGridLines = false;

  public boolean drawAxisLine = false;

  public boolean drawLabels = true;

  public boolean centerAxisLabels = true;

  public boolean drawTopLabel = true;

  public boolean forceLabels = false;

  public DashPathEffect gridDashPathEffect = null;

  public DashPathEffect axisLineDashPathEffect = null;

  public List<LimitLine> limitLines;

  public boolean drawLimitLinesBehindData = false;

  public boolean wordWrapEnabled = true;

  public AbstractValueFormatter valueFormatter;

  public float spaceMin = 0f;
  public float spaceMax = 0f;

  public boolean customMinEnabled = false;
  public boolean customMaxEnabled = false;

  /**
   * These serve as custom bounds when the matching flag is set and also receive the output of
   * computeAxisValues, so a custom bound can come back widened.
   */
  public float axisMaximum = 0f;
  public float axisMinimum = 0f;

  public float axisRange = 0f;

  /**
   * Replaces the raw 5-pixel offsets inherited from ComponentBase with dp-converted values.
   */
  public AxisBase() {
    this.textSize = Utils2.convertDpToPixel(10f);
    this.xOffset = Utils2.convertDpToPixel(5f);
    this.yOffset = Utils2.convertDpToPixel(5f);
    this.limitLines = new ArrayList<LimitLine>();
  }

  // Uses the custom bounds or the data bounds plus spacing; an empty range is widened by one on each side.
  public void computeAxisValues(float min, float max) {
    // Example: min = max = 3 with no custom bounds and zero spacing gives a range of 0, widened to
    // 2..4 with axisRange 2. Min 0, max 10 and spaceMax 1 give 0..11.
    float yMin = min;
    float yMax = max;
    if (customMinEnabled) {
      yMin = axisMinimum;
    } else {
      yMin -= spaceMin;
    }

    if (customMaxEnabled) {
      yMax = axisMaximum;
    } else {
      yMax += spaceMax;
    }

    float yRange = Math.abs(yMax - yMin);

    if (yRange == 0f) {
      yMax = yMax + 1f;
      yMin = yMin - 1f;
    }

    axisMinimum = yMin;
    axisMaximum = yMax;
    axisRange = Math.abs(yMax - yMin);
  }

  /**
   * Out-of-range indexes give an empty string instead of throwing.
   */
  public String getFormattedLabel(int index) {
    if (index < 0 || index >= entries.length)
      return "";
    else return getValueFormatter().formatAxisLabel(entries[index], this);
  }

  /**
   * The longest label is chosen by character count, not drawn width, and ties keep the first.
   */
  public String getLongestLabel() {
    String longest = "";

    for (int i = 0; i < entries.length; i++) {
      String text = getFormattedLabel(i);

      if (text != null && longest.length() < text.length())
        longest = text;
    }

    return longest;
  }

  /**
   * Any formatter other than FixedDecimalValueFormatter is returned unchanged. A fixed one is
   * replaced only when its digit count differs from decimals.
   */
  public AbstractValueFormatter getValueFormatter() {

    if (valueFormatter == null || ((valueFormatter instanceof FixedDecimalValueFormatter) && ((FixedDecimalValueFormatter) valueFormatter).getDecimalDigits() != this.decimals)) {
      valueFormatter = new FixedDecimalValueFormatter(this.decimals);
    }
    return valueFormatter;

  }

  public boolean isDrawLimitLinesBehindData() {
    return drawLimitLinesBehindData;
  }

  public boolean isDrawAxisLine() {
    return drawAxisLine;
  }

  public boolean isDrawGridLines() {
    return drawGridLines;
  }

  public void setSpaceMax(float spaceMax) {
    this.spaceMax = spaceMax;
  }

  public void setSpaceMin(float spaceMin) {
    this.spaceMin = spaceMin;
  }

  public int getAxisLineColor() {
    return axisLineColor;
  }

  public DashPathEffect getGridDashPathEffect() {
    return gridDashPathEffect;
  }

  public float getAxisLineWidth() {
    return axisLineWidth;
  }

  public float getGranularity() {
    return granularity;
  }

  public int getGridColor() {
    return gridColor;
  }

  public DashPathEffect getAxisLineDashPathEffect() {
    return axisLineDashPathEffect;
  }

  public float getGridLineWidth() {
    return gridLineWidth;
  }

  public int getDefaultLabelCount() {
    return defaultLabelCount;
  }

  public List<LimitLine> getLimitLines() {
    return limitLines;
  }

  public boolean isForceLabelsActive() {
    return forceLabels && labelCount > 0;
  }

  public boolean isCenterAxisLabels() {
    return centerAxisLabels;
  }

  public boolean isWordWrapEnabled() {
    return wordWrapEnabled;
  }

  public boolean isDrawLabels() {
    return drawLabels;
  }

  public boolean isDrawTopLabel() {
    return drawTopLabel;
  }
}
