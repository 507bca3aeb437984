/*
 * Floats the view inside the activity's own content and moves it by translation rather than by
 * layout position. attach refreshes the bounds, detaches the view from any previous parent and
 * adds it at wrap-content size. Only moveBy clamps to the bounds, while moveTo and moveX set the
 * translation as given. Every method that touches the view returns without effect when none is
 * set.
 */
package app.floating;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.android.foody.kit.common.ActivityExtKt;

public class ViewFloatingView extends FloatingViewBase {

    @Override
    public void hide() {
        if (view == null) {
            return;
        }

        view.setVisibility(View.GONE);
    }

    @Override
    public void remove() {
        if (view == null) {
            return;
        }

        // The view is hidden only when it actually had a parent, so an unparented view keeps its
        // current visibility.
        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) {
            group.removeView(view);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void moveX(int x) {
        if (view != null) {
            view.setTranslationX(x);
        }
    }

    @Override
    public void moveTo(int x, int y) {
        if (view != null) {
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }

    @Override
    public void moveBy(int x, int y) {
        if (view != null) {
            // clamp takes max before min. With value 500, max 300 and min 12 it returns 300. If
            // min exceeds max, the max check runs last and wins.
            view.setTranslationX(clamp(view.getTranslationX() + x, maxX, minX));
            view.setTranslationY(clamp(view.getTranslationY() + y, maxY, minY));
        }
    }


    @Override
    public void show() {
        if (view == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void attach(Activity activity) {
        if (view == null || ActivityExtKt.isActivityGone(activity)) {
            return;
        }

        updateBounds(activity);

        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) {
            group.removeView(view);
        }

        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public final float clamp(float value, float max, float min) {
        if (value < min) {
            value = min;
        }
        if (value > max) {
            value = max;
        }
        return value;
    }


}
