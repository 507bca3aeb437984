/*
 * Measures the screen and takes downscaled screenshots of an activity's window. getScreenHeight
 * reads the display's app and real metrics plus the framework navigation bar height, and subtracts
 * that height only when hasNavigationBar decides a bar is shown. captureScreenShot uses PixelCopy
 * on API 26 and up or the view drawing cache below it. Both paths shrink the image with
 * calculateScale so its area stays near maxArea, and they report a bitmap or null together with
 * the time the capture started.
 */
package com.dalveren.luban.common.utils.screen

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager
import app.context.AppContextHolder
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.getWindowManager
import com.dalveren.luban.common.utils.device.DeviceBrandUtils
import com.dalveren.luban.threads.AsyncHandler
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * maxArea is a pixel budget for captured bitmaps, 216 × 384 = 82,944 by default.
 */
class ScreenUtils(private val maxArea: Double = 216.0 * 384.0) {

    companion object {

        const val TAG = "ScreenUtils"

        /**
         * Main-looper handler on which PixelCopy delivers its result, so captureByPixelCopy's
         * callback runs on the main thread.
         */
        private val uiHandler by lazy {
            AsyncHandler(Looper.getMainLooper())
        }
    }

    @Suppress("SENSITIVE_CODE_WARNING", "DEPRECATION", "SameParameterValue")
    private fun hasNavigationBar(
        context: Context, realDm: DisplayMetrics,
        dm: DisplayMetrics, navigationBarHeight: Int
    ): Boolean {
        // Zero means the framework has no navigation_bar_height dimen, so no bar is assumed.
        if (navigationBarHeight == 0) {
            return false
        }
        // On the brands DeviceBrandUtils reports, a non-zero brand-specific setting is taken to
        // mean the bar is not shown, and the metrics check is skipped.
        if (DeviceBrandUtils.isHuawei() && isNavigationBarMinimized(context)) {
            return false
        }
        if (DeviceBrandUtils.isMiui() && isForceFsgNavBarOn(context)) {
            return false
        }
        if (DeviceBrandUtils.isVivo() && isNavigationGestureOn(context)) {
            return false
        }
        return checkNavigationBarByMetrics(realDm, dm, navigationBarHeight)
    }

    private fun checkNavigationBarByMetrics(
        realDm: DisplayMetrics,
        dm: DisplayMetrics,
        navigationBarHeight: Int
    ): Boolean {
        val displayHeight = dm.heightPixels
        val orgDisplayHeight = realDm.heightPixels

        // If the app height plus a bar would exceed the real height, no bar fits. For example, app
        // 2340 + bar 130 > real 2340 gives false, while app 2200 + 130 ≤ 2340 goes on.
        if (displayHeight + navigationBarHeight > orgDisplayHeight) {
            return false
        }
        val displayWidth = realDm.widthPixels
        val orgDisplayWidth = dm.widthPixels
        // A bar then counts as present when the real metrics are wider or taller than the app
        // metrics, as in 2340 − 2200 = 140 > 0.
        val hasNavigationBar = displayWidth - orgDisplayWidth > 0 || orgDisplayHeight - displayHeight > 0

        return hasNavigationBar
    }

    private fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        val resourceId: Int =
            resources.getIdentifier(
                "navigation_bar_height",
                "dimen", "android"
            )
        var height = 0
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }

        return height
    }

    private fun isNavigationBarMinimized(context: Context): Boolean {
        return Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0
    }

    private fun isForceFsgNavBarOn(context: Context): Boolean {
        return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
    }

    private fun isNavigationGestureOn(context: Context): Boolean {
        return Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0
    }

    fun getScreenHeight(): Int {
        val screenHeight = try {
            val context = AppContextHolder.getContext()
            if (context == null) {
                0
            } else {
                val windowManager: WindowManager? = context.getWindowManager()
                // If defaultDisplay is null, both metrics stay zero, hasNavigationBar returns
                // false and the height reported is 0.
                val d = windowManager?.defaultDisplay

                val dm = DisplayMetrics()
                d?.getMetrics(dm)

                val realDm = DisplayMetrics()
                d?.getRealMetrics(realDm)

                val h = getNavigationBarHeight(context)

                if (hasNavigationBar(context, realDm, dm, h)) {
                    LLog.logInfo(TAG, "has navigation Bar $h")
                    realDm.heightPixels - h
                } else realDm.heightPixels
            }
        } catch (e: Throwable) {
            0
        }
        LLog.logInfo(TAG, "get screen height $screenHeight")
        return screenHeight
    }

    fun getScreenWidth(): Int {
        val context = AppContextHolder.getContext()
        val resources = context?.resources

        return resources!!.displayMetrics.widthPixels
    }

    fun getMaxArea(): Double = maxArea

    private fun calculateScale(width: Int, height: Int): Double {
        // Example: a 1080 × 2340 view has area 2,527,200 and scale sqrt(82,944 / 2,527,200) ≈
        // 0.181. The callers' ceil then gives 196 × 424, slightly above maxArea. Views already
        // under maxArea keep scale 1.0 and are never enlarged.
        val area = width * height
        val scale = sqrt(maxArea / area)

        return if (area < maxArea) 1.0 else scale
    }

    /**
     * 截图
     * @param activity Activity
     * @param callback (bitmap, timestamp) -> Unit
     */
    fun captureScreenShot(activity: Activity, callback: Function2<Bitmap?, Long, Unit>) {
        // PixelCopy needs API 26; older releases fall back to the deprecated view drawing cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            captureByPixelCopy(activity, callback)
        } else {
            captureByDrawingCache(activity, callback)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun captureByPixelCopy(activity: Activity, callback: Function2<Bitmap?, Long, Unit>) {
        // Without a window this returns without invoking the callback.
        val window = activity.window ?: return
        // startTime is taken before the copy and passed to the callback, so callers can measure
        // how long the capture took.
        val startTime: Long = System.currentTimeMillis()

        try {
            val decorView = window.decorView

            val scale = calculateScale(decorView.width, decorView.height)
            // Zero-sized views, such as ones not yet laid out, report null; scale is only used
            // after this check.
            if (decorView.width == 0 || decorView.height == 0) {
                callback.invoke(null, startTime)
                return
            }

            // RGB_565 uses two bytes per pixel and drops alpha; coerceAtLeast(1) keeps each side
            // valid for createBitmap.
            val bitmap = Bitmap.createBitmap(
                (ceil(decorView.width * scale).toInt()).coerceAtLeast(1),
                (ceil(decorView.height * scale).toInt()).coerceAtLeast(1),
                Bitmap.Config.RGB_565
            )

            val locationOfViewInWindow = IntArray(2)
            decorView.getLocationInWindow(locationOfViewInWindow)
            // The source rect is the decor view's bounds in window coordinates, and PixelCopy
            // scales that region to fit the smaller destination bitmap.
            PixelCopy.request(
                window,
                Rect(
                    locationOfViewInWindow[0],
                    locationOfViewInWindow[1],
                    locationOfViewInWindow[0] + decorView.width,
                    locationOfViewInWindow[1] + decorView.height
                ), bitmap,
                {
                    // Any result other than SUCCESS reports null, and the bitmap allocated above
                    // is not handed out.
                    if (it == PixelCopy.SUCCESS) {
                        callback.invoke(bitmap, startTime)
                        LLog.logVerbose(
                            TAG,
                            "screenShot success scale=$scale, maxArea=216.0 * 384.0"
                        )
                    } else {
                        callback.invoke(null, startTime)
                        LLog.logError(TAG, "screenShot failed with error code: $it")
                    }
                },
                uiHandler
            )
        } catch (e: Throwable) {
            callback.invoke(null, startTime)
            LLog.logException(TAG, e, "screenShot failed")
        }
    }

    @Suppress("DEPRECATION")
    private fun captureByDrawingCache(activity: Activity, callback: Function2<Bitmap?, Long, Unit>) {
        // The drawing cache is built from the view, so this path runs on the main dispatcher, and
        // its callback is invoked there.
        SafeGlobalScope.launch(ThreadDispatchers.mainDispatcher) {
            val startTime: Long = System.currentTimeMillis()

            try {
                val window = activity.window ?: return@launch
                val decorView = window.decorView
                decorView.isDrawingCacheEnabled = true
                decorView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

                val scale = calculateScale(decorView.width, decorView.height)
                if (decorView.width == 0 || decorView.height == 0) {
                    callback.invoke(null, startTime)
                    return@launch
                }

                // With filtering off, createScaledBitmap copies the cache into a new bitmap of the
                // reduced size, so the cache can be turned off right after.
                val bitmap = Bitmap.createScaledBitmap(
                    decorView.drawingCache,
                    (ceil(decorView.width * scale).toInt()).coerceAtLeast(1),
                    (ceil(decorView.height * scale).toInt()).coerceAtLeast(1),
                    false
                )

                decorView.isDrawingCacheEnabled = false

                callback.invoke(bitmap, startTime)
                LLog.logVerbose(TAG, "screenShot success, scale=$scale, maxArea=${maxArea}")
            } catch (e: Throwable) {
                callback.invoke(null, startTime)
                LLog.logException(TAG, e, "screenShot failed")
            }
        }
    }
}
