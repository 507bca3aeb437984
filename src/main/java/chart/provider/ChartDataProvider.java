/*
 * Root provider contract: chart data, highlight-distance limit and maximum visible count.
 */
package chart.provider;

import le.g_2;

public interface ChartDataProvider
{

    g_2 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
