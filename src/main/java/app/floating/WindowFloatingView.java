/*
 * Floats the view in its own window added through the WindowManager, placed by the layout params'
 * x and y from the top-start corner. The constructor builds those params and fetches the window
 * manager. show and hide assume a view has been set. attach adds the window at most once, tracked
 * by the attached flag. remove takes the window away only while it is still flagged, has a window
 * token and has a parent. moveTo and moveBy clamp to the bounds from updateBounds, while moveX
 * does not.
 */
package app.floating;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class WindowFloatingView extends FloatingViewBase {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean attached = false;

    public WindowFloatingView(Context context) {
        initLayoutParams(context);
    }

    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }


    @Override
    public void remove() {
        // An early return leaves attached unchanged. A view that lost its window while still
        // flagged therefore stays flagged, and a later attach is skipped.
        if (!attached || view.getWindowToken() == null || this.windowManager == null || view.getParent() == null) {
            return;
        }
        attached = false;
        this.windowManager.removeView(view);
    }


    @Override
    public void moveX(int x) {
        if (view != null) {
            layoutParams.x = x;
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    @Override
    public void moveTo(int x, int y) {
        if (view != null) {
            layoutParams.x = x;
            layoutParams.y = y;

            ensureBoundLocation();

            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    @Override
    public void moveBy(int x, int y) {
        if (view != null) {
            layoutParams.x += x;
            layoutParams.y += y;


            ensureBoundLocation();

            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    @Override
    public void attach(Activity activity) {
        if (attached || this.windowManager == null) {
            return;
        }

        // A view that already has a window token or a parent belongs to another window or
        // hierarchy, so it is not added again.
        if (view == null || view.getWindowToken() != null || view.getParent() != null) {
            return;
        }

        // Bounds are computed before addView, so later moves clamp against this activity's size as
        // it was at attach time.
        updateBounds(activity);
        this.windowManager.addView(view, layoutParams);
        attached = true;
    }

    public final void ensureBoundLocation() {
        // Clamps y, then x, into the bounds, applying max last, so if min exceeds max the position
        // ends at max. For example, with minX 36 and maxX 900, x -20 becomes 36. Before
        // updateBounds runs, all four bounds are 0, so every move lands at 0,0.
        layoutParams.y = Math.max(layoutParams.y, minY);
        layoutParams.y = Math.min(layoutParams.y, maxY);
        layoutParams.x = Math.max(layoutParams.x, minX);
        layoutParams.x = Math.min(layoutParams.x, maxX);
    }

    public final void initLayoutParams(Context context) {
        layoutParams = new WindowManager.LayoutParams();

        windowManager = getWindowManager(context);

        // The window type depends on the API level. From O it is the application overlay type and
        // on N the phone type. Below N it is the phone type only when SYSTEM_ALERT_WINDOW is
        // granted, and the toast type otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            final String opPackageName = context.getPackageName();
            final int status = context.getPackageManager()
                    .checkPermission("android.permission.SYSTEM_ALERT_WINDOW", opPackageName);
            final boolean hasPermission = status == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public final WindowManager getWindowManager(Context context) {
        // Cached after the first lookup. initLayoutParams calls this from the constructor, so
        // windowManager is set from then on unless the system service returned null.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }

}
