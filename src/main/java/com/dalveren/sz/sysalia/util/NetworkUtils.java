package com.dalveren.sz.sysalia.util;

import android.content.Context;

import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;

import app.network4.NetworkUtils2;

/**
 * Network state for the media SDK, read through the context the SDK was initialised with
 * (SysaLiaSupportLibrary.initWith). Before that there is no context and every check is false.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static Context context() {
        return SysaLiaSupportLibrary.isInitialized()
                ? SysaLiaSupportLibrary.get().getApplicationContext() : null;
    }

    public static boolean isNetworkConnected() {
        Context context = context();
        return context != null && NetworkUtils2.isNetworkConnected(context);
    }

    /** The same check as isNetworkConnected: an active network that is connected. */
    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        Context context = context();
        return context != null && NetworkUtils2.isWifiConnected(context);
    }
}
