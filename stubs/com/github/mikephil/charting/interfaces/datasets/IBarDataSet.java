// Stand-in for MPAndroidChart's IBarDataSet (com.github.PhilJay:MPAndroidChart, served from JitPack only).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {

    String getLabel();
}
