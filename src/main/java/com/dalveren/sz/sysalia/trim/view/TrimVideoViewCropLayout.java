/*
 * A container that, once applyCrop has been called, shows only one rectangle of a larger content
 * area. onMeasure fits the crop's aspect ratio into the available space, sizes every child to the
 * whole content scaled to that fit, and scrolls so the crop region fills the container. onLayout
 * then pins each visible child at the origin with its measured size. Before applyCrop, both passes
 * fall back to normal FrameLayout behaviour.
 */
package com.dalveren.sz.sysalia.trim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.sz.sysalia.trim.data.SerializableRect;

public class TrimVideoViewCropLayout extends FrameLayout {
    /**
     * Switches onMeasure and onLayout to crop mode. applyCrop sets it together with cropRect,
     * which must not be null while this is true.
     */
    public boolean cropApplied;
    public int contentWidth;
    public int contentHeight;
    public SerializableRect cropRect;

    public TrimVideoViewCropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The values only take effect on the next measure and layout pass.
     */
    public void applyCrop(SerializableRect cropRect, int contentWidth, int contentHeight) {
        cropApplied = true;
        this.cropRect = cropRect;
        this.contentHeight = contentHeight;
        this.contentWidth = contentWidth;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!cropApplied) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Children are larger than the container, so gravity and margins are ignored
                    // and the scroll offset picks the visible part.
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!cropApplied) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // With a size of 0, resolveSize returns the parent's size for EXACTLY or AT_MOST and 0
            // for UNSPECIFIED.
            int width = FrameLayout.resolveSize(0, widthMeasureSpec);
            int height = FrameLayout.resolveSize(0, heightMeasureSpec);

            float heightRatio = height * 1.0f / width;
            float cropRatio = (float) cropRect.height() / cropRect.width();

            int childWidth;
            int childHeight;
            // Keeps the full width and shrinks the height, or the reverse. Example: 1000x1000
            // available with a 400x200 crop gives ratios 1.0 > 0.5, so the height becomes 500.
            // With 800x600 content the child becomes 800*1000/400 = 2000 by 600*500/200 = 1500.
            if (heightRatio > cropRatio) {
                height = (int) (width * cropRatio);
                childWidth = contentWidth * width / cropRect.width();
                childHeight = contentHeight * height / cropRect.height();
            } else {
                width = (int) (height / cropRatio);
                childWidth = contentWidth * width / cropRect.width();
                childHeight = contentHeight * height / cropRect.height();
            }

            int containerWidth = width;
            int containerHeight = height;

            int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                child.measure(widthMeasureSpec2, heightMeasureSpec2);
            }

            setMeasuredDimension(containerWidth, containerHeight);

            // Scroll so the crop rectangle's top-left corner sits at the container's origin
            int scrollX = containerWidth * cropRect.left / cropRect.width();
            // Continuing the example, a crop left of 200 gives scrollX 1000*200/400 = 500, which
            // is 200 content pixels at the 2.5x scale.
            int scrollY = containerHeight * cropRect.top / cropRect.height();

            setScrollX(scrollX);
            setScrollY(scrollY);
        }
    }
}
