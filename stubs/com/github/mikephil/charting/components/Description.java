// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, served from JitPack only).
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
