/*
 * Adds axis lookup and an enabled check per axis side; getData is redeclared here to return c_2.
 */
package chart.provider;

import com.github.mikephil.charting.components.YAxis;

import le.c_2;
import te.g_2;

public interface CombinedDataProvider extends ChartDataProvider
{

    g_2 getAxis(YAxis.AxisDependency dependency);

    boolean isAxisEnabled(YAxis.AxisDependency dependency);

    c_2 getData();
}
