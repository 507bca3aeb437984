/*
 * Lets a pager decide whether a horizontal drag belongs to a touch image view or should page. For
 * GTouchImageLoadingView children, the image view's own horizontal-scroll check decides. All other
 * views fall back to the inherited check.
 */
package com.ixtefen.android.uikit.image.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.android.uikit.image.browser.BBTouchViewPager;
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;

public class GTouchViewPager extends BBTouchViewPager {

    public GTouchViewPager(Context context) {
        super(context);
    }

    public GTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For image views, checkV, x and y are ignored; only dx is passed to
        // checkScrollHorizontally.
        if (v instanceof GTouchImageLoadingView) {
            return ((GTouchImageLoadingView) v).checkScrollHorizontally(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
