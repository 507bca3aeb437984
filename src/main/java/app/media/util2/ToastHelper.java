/*
 * Shows centered toasts from a custom layout, with a message and an optional icon, and keeps at
 * most one on screen through the shared static toast. The resource, plain and icon helpers all end
 * in showToast with a short duration.
 */
package app.media.util2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import com.ixtefen.android.appkit.tools.BBAppResource;

public class ToastHelper {

    /**
     * Holds the last shown toast so the next call can cancel it before showing its own.
     */
    public static Toast toast;
    /**
     * Becomes true after the first no-wifi toast and nothing here resets it, so later calls show
     * nothing.
     */
    public static boolean noWifiToastShown;

    public static void showToast(Context context, String msg, int duration, boolean isIcon) {
        if (context == null) {
            return;
        }

        // The application context keeps the static toast from holding on to an activity.
        context = context.getApplicationContext();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(context);
        View resultView = LayoutInflater.from(context).inflate(LayoutRes.media_sdk_layout_toast, null);
        toast.setView(resultView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);

        // Both views are looked up in the inflated layout and skipped if absent, so a layout
        // without them still shows.
        TextView message = toast.getView().findViewById(IdRes.toast_message);
        if (message != null) {
            message.setText(msg);
        }

        ImageView icon = toast.getView().findViewById(IdRes.toast_icon);
        if (icon != null) {
            if (isIcon) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        toast.show();
    }

    public static void showNoWifiToast(Context context) {
        if (!noWifiToastShown) {
            showIconResToast(context, StringResourceIds.media_sdk_toast_nowifi);
            noWifiToastShown = true;
        }
    }

    public static void showPlainResToast(Context context, int resId) {
        showPlainToast(context, BBAppResource.string(resId));
    }

    public static void showPlainToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT, false);
    }

    public static void showIconResToast(Context context, int resId) {
        showIconToast(context, BBAppResource.string(resId));
    }

    public static void showIconToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT, true);
    }
}
