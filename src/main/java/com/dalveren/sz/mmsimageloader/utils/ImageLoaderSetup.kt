/*
 * Applies image loader settings taken from the cloud config. setup runs the down-sampler step
 * first, then sets fields on i_2 and x3.c_2, then the forcible delay, thread priority and AVIF
 * steps, each reading CloudConfig2.getConfig() again. configureRegion is called separately and
 * initializes RegionConfig before setting the region.
 */
package com.dalveren.sz.mmsimageloader.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.bumptech.glide.i_2
import com.dalveren.sz.mmsimageloader.Cloud.CloudConfig2
import regionconfig.RegionConfig

/**
 * 负责应用层可控的 Glide/缓存/解码等初始化配置。
 */
object ImageLoaderSetup {

    fun configureRegion(context: Context, region: String) {
        RegionConfig.init(context)
        RegionConfig.setRegion(region)
    }

    fun setup(context: Context) {
        applyDownSampler(context)
        i_2.f = true
        i_2.i = true
        i_2.c = true
        // Set to the inverse of downgradeAVIF, so it is true only while the downgrade is off.
        i_2.b = !CloudConfig2.getConfig().downgradeAVIF
        x3.c_2.b = 0.8
        applyForcibleDelay()
        applyCacheMode()
        applyExtraConfig()
    }

    fun applyExtraConfig() {
        // AVIF bitmap format fix
        i_2.j = CloudConfig2.getConfig().isAvifBitmapFormatFixToggleOn
    }

    fun applyCacheMode() {
        // Only an exact 1 enables this step. A priority outside 0..10, such as 11 or -1, leaves
        // i_2.m at its earlier value.
        val threadToggleOn = CloudConfig2.getConfig().enableAdjustAvifThreadPriority == 1
        val threadPriority = CloudConfig2.getConfig().avifThreadPriority

        // 仅接受 0..10 的线程优先级
        if (!threadToggleOn ||
            threadPriority < 0 ||
            threadPriority >= 11
        ) {
            return
        }

        i_2.m = threadPriority
    }

    fun applyForcibleDelay() {
        if (CloudConfig2.getConfig().isAddDelayImage) {
            val delay = CloudConfig2.getConfig().glideForcibleDelay
            // A delay outside 1..500 ms, such as 0 or 600, is not applied, but the message below
            // still reports the configured value.
            if (delay in 1..500) {
                i_2.l = delay
            }
            i_2.a("[ForcibleDelay] Setup A/B. CCMS Config Delay:" + delay + "ms")
        }
    }

    fun applyDownSampler(context: Context) {
        val dStart = System.currentTimeMillis()
        if (CloudConfig2.getConfig().enableLimitDecodeSize) {
            // The config holds a percentage: 150 becomes 1.5, so a 1080x2400 screen gives
            // 1620x3600.
            val maxDecodeFactor = CloudConfig2.getConfig().glideMaxDecodeFactor / 100.0
            val screenSize = getScreenSize(context.getApplicationContext())
            val screenWidth: Int = screenSize.x
            val screenHeight: Int = screenSize.y
            // With a factor of zero or less, or an unreadable screen, i_2.t and i_2.u keep their
            // earlier values, and the message still reports them.
            if (maxDecodeFactor > 0 && screenWidth > 0 && screenHeight > 0) {
                i_2.t = (screenWidth * maxDecodeFactor).toInt()
                i_2.u = (screenHeight * maxDecodeFactor).toInt()
            }

            val dEnd = System.currentTimeMillis()
            val logMsg =
                ("[DownSampler] factor:" + maxDecodeFactor + " screenSize:" + screenWidth + "-" + screenHeight + " finalSize:" + i_2.t + "-" + i_2.u + " cost:" + (dEnd - dStart))
            i_2.a(logMsg)
        }
    }

    fun getScreenSize(context: Context): Point {
        try {
            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            windowManager.getDefaultDisplay().getSize(size)
            return size
        } catch (_: Throwable) {
            // Any failure, such as a missing window service, yields 0x0, which the size check
            // above rejects.
            return Point(0, 0)
        }
    }
}
