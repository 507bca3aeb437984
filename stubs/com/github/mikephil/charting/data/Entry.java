// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart, served from JitPack only).
package com.github.mikephil.charting.data;

public class Entry {

    private final float mX;
    private final Object mData;

    public Entry(float x, Object data) {
        mX = x;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public Object getData() {
        return mData;
    }
}
