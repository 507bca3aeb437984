package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for image pages: a multi-touch gesture (a pinch on the image) is never taken as a
 * page swipe.
 */
public class BBTouchViewPager extends ViewPager {

    public BBTouchViewPager(Context context) {
        super(context);
    }

    public BBTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // pointer index out of range after a pinch ends
            return false;
        }
    }
}
