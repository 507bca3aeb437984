/*
 * Holds the floating view and the min/max X and Y bounds that subclasses clamp moves to.
 * updateBounds recomputes those bounds from an activity's window, and subclasses call it when
 * attaching.
 */
package app.floating;

import android.app.Activity;
import android.view.View;

import app.media.util2.DimenUtils;

public abstract class FloatingViewBase implements FloatingView {
    public int minY = 0;
    public int maxY = 0;
    public int minX = 0;
    public int maxX = 0;

    public View view;

    public boolean isViewShown() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public abstract void attach(Activity context);

    public void updateBounds(Activity context) {
        int height = context.getWindow().getDecorView().getHeight();
        int width = context.getWindow().getDecorView().getWidth();
        // Decor height minus content height is taken as the status bar height, so minY and maxY
        // are measured relative to the content area.
        int statusBarHeight = height - context.findViewById(android.R.id.content).getHeight();

        minY = Math.max((int) DimenUtils.dpToPx(context, 77f) - statusBarHeight, 0);
        minX = (int) DimenUtils.dpToPx(context, 12f);
        maxY = height - statusBarHeight - (int) DimenUtils.dpToPx(context, 130f);
        maxX = width - minX - (int) DimenUtils.dpToPx(context, 100f);
    }

    public void setView(View view) {
        this.view = view;
    }
}
