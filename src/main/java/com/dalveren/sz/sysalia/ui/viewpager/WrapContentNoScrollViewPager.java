package com.dalveren.sz.sysalia.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * NoScrollViewPager whose height wraps its tallest page when the layout gives it wrap_content.
 */
public class WrapContentNoScrollViewPager extends NoScrollViewPager {

    public WrapContentNoScrollViewPager(Context context) {
        super(context);
    }

    public WrapContentNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
