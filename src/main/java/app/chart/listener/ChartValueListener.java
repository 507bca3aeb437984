package app.chart.listener;

import com.github.mikephil.charting.data.Entry;

import app.chart.highlight.ChartHighlight;

/**
 * Callback pair for chart selection: a value is picked with its entry and highlight, or the
 * selection is cleared.
 */
public interface ChartValueListener {
    void onValueSelected(Entry e, ChartHighlight h);

    void onNothingSelected();
}
