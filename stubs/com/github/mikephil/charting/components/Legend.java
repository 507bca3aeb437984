// Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, served from JitPack only): keeps its settings.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private int mTextColor;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;
    private float mFormSize = 8f;
    private float mFormToTextSpace = 5f;
    private float mXEntrySpace = 6f;

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }
}
