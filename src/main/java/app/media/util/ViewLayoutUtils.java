package app.media.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's top or bottom margin in pixels; views without margin layout params are left as
 * they are.
 */
public final class ViewLayoutUtils {

    private ViewLayoutUtils() {
    }

    public static void setTopMargin(int margin, View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = margin;
            view.setLayoutParams(params);
        }
    }

    public static void setBottomMargin(int margin, View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    public static void applyTopMargin(int margin, View view) {
        setTopMargin(margin, view);
    }

    /**
     * Sets the top margin of the child of parent that has the given id.
     */
    public static void setMarginTopById(View parent, int margin, int id) {
        if (parent != null) {
            setTopMargin(margin, parent.findViewById(id));
        }
    }
}
