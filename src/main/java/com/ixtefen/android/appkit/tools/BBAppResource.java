package com.ixtefen.android.appkit.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads the app's resources through the application that ApplicationInterface holds.
 */
public class BBAppResource {

    private static Context context() {
        return ApplicationInterface.application;
    }

    public static String string(int resId, Object... args) {
        if (args == null || args.length == 0) return context().getString(resId);
        return context().getString(resId, args);
    }

    public static Drawable drawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static int color(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static float dimension(int resId) {
        return context().getResources().getDimension(resId);
    }

    public static int dimensionPixelSize(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }
}
