// Stand-in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart, served from JitPack only): a stacked bar's values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float[] vals, Object data) {
        super(x, data);
        mYVals = vals;
    }

    public float[] getYVals() {
        return mYVals;
    }
}
