package com.dalveren.luban.common.utils.app

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.WindowManager

// The system services under the names the monitors call them by; null when the service is absent.

internal fun Context.getConnectivityManager(): ConnectivityManager? =
    getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

internal fun Context.getActivityManager(): ActivityManager? =
    getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

internal fun Context.activityManagerOf(): ActivityManager? = getActivityManager()

internal fun Context.getWindowManager(): WindowManager? =
    getSystemService(Context.WINDOW_SERVICE) as? WindowManager
