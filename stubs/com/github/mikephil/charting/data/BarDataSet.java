// Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart, served from JitPack only): the bars and their colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private String[] mStackLabels = new String[0];
    private boolean mDrawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public List<BarEntry> getValues() {
        return mValues;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }
}
