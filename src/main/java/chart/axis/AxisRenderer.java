/*
 * Contract for drawing an axis's labels at a fixed position and for drawing the highlight of a
 * chart entry.
 */
package chart.axis;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

import highlight.ChartHighlight;

public interface AxisRenderer {

  void renderAxisLabels(Canvas c, float fixedPosition, float xy);

  void drawHighlighted(Entry e, ChartHighlight high);
}
