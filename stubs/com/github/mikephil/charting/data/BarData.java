// Stand-in for MPAndroidChart's BarData (com.github.PhilJay:MPAndroidChart, served from JitPack only).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {

    private final List<IBarDataSet> mDataSets;
    private int mValueTextColor;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }
}
