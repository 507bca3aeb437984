/*
 * Callback pair for chart selection: one receives the chosen entry and its highlight, the other
 * signals that nothing is selected.
 */
package app.chart.listener;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

public interface ChartValueListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
