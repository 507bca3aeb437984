/*
 * Caches the default display's width and height in pixels in a lazily created singleton built on
 * the application context from AppConfig. Callers call loadScreenSize() first and then read the
 * public size fields.
 */
package com.pellavio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import appconfig2.AppConfig;

public class ScreenMetrics {

    public static ScreenMetrics instance = null;

    public Context context;

    public int screenWidth;
    public int screenHeight;

    public ScreenMetrics(Context context) {
        this.context = context;
    }

    public static ScreenMetrics getInstance() {
        if (instance == null) {
            Context context = AppConfig.getInstance().getApplication();
            instance = new ScreenMetrics(context);
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public ScreenMetrics loadScreenSize() {
        // The size is measured only once: a positive width means it is already cached, so later
        // rotation or display changes are not picked up.
        if (screenWidth > 0) {
            return instance;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The resources' own DisplayMetrics object is filled in place by display.getMetrics, not a
        // new one.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        display.getMetrics(dm);

        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;

        return instance;
    }
}
