/*
 * Relative layout that inflates a guide-line layout into itself and keeps references to a
 * horizontal line, a vertical line and the layout that holds the horizontal line. Callers resize
 * that holder, show or hide each line, and read the holder's centre in screen coordinates.
 */
package com.dalveren.sz.sysalia.ui.view.edit.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.resource.IdRes;
import app.resource.LayoutRes;

public class MediaPickEditLineView extends RelativeLayout {

    public View horizontalLine;

    public View verticalLine;

    public RelativeLayout horizontalLineLayout;

    public MediaPickEditLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickEditLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both constructors end here, so the three view fields are set before any other method can
        // run.
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate adds the views to this layout and returns this layout,
        // so the lookups below search its children.
        View shotsCarouselView =  inflater.inflate(LayoutRes.media_sdk_view_line, this, true);

        horizontalLine = shotsCarouselView.findViewById(IdRes.view_horizontal_line);
        verticalLine = shotsCarouselView.findViewById(IdRes.view_vertical_line);
        horizontalLineLayout = shotsCarouselView.findViewById(IdRes.lyt_horizontal_line);
    }

    public void setLineSize(int width, int height) {
        // The cast assumes the holder's parent is a RelativeLayout; setLayoutParams is called
        // again so the changed size triggers a new layout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) horizontalLineLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        horizontalLineLayout.setLayoutParams(layoutParams);
    }

    public int[] getCenterLocation() {
        int[] location = new int[2];
        horizontalLineLayout.getLocationOnScreen(location);
        int[] newLocation = new int[2];
        // Screen top-left plus half the measured size; e.g. left 40 and width 200 give x 140.
        // Before the first measure the sizes are 0 and the result is the corner.
        newLocation[0] = location[0] + horizontalLineLayout.getMeasuredWidth()/2;
        newLocation[1] = location[1] + horizontalLineLayout.getMeasuredHeight()/2;
        return newLocation;
    }

    /**
     * 设置水平的线的显示
     */
    public void setHorizontalLineVisible(boolean isVisible) {
        // GONE also removes the line from layout, not only from drawing.
        horizontalLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置竖直的线的显示
     */
    public void setVerticalLineVisible(boolean isVisible) {
        verticalLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
