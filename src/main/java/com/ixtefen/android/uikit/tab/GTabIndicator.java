/*
 * Supplies an indicator view to a frame parent and moves it as tabs scroll.
 */
package com.ixtefen.android.uikit.tab;

import android.view.View;
import android.widget.FrameLayout;

public abstract class GTabIndicator {
    public abstract View attachView(FrameLayout parent);

    public abstract void onScroll(int itemCount, View selectedItem, FrameLayout parent, int shift);
}
