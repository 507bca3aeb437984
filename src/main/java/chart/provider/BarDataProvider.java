/*
 * Adds bar data and three bar-drawing flags to the combined provider.
 */
package chart.provider;

import le.a_2;

public interface BarDataProvider extends CombinedDataProvider {

    a_2 getBarData();

    boolean isHighlightFullBarEnabled();

    boolean isDrawValueAboveBar();

    boolean isDrawBarShadowEnabled();
}
