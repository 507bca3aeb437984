/*
 * Ties LCP sequence sampling to an activity-bound view tracker that runs on the given period
 * interval. The collector picks which view trackers run: image views always, and text, video and
 * web views according to config flags read once at construction. It asks lcpSequence whether to
 * traverse and hands every report to lcpSequence.computeLcp. When an activity becomes visible, it
 * resolves LcpModuleApi and calls dispatchTouchEvent with a null event.
 */
package com.dalveren.luban.module.lcp.business.sequence

import android.app.Activity
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.common.lcp.ViewInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import app.context.AppContextHolder
import lcp.tracker.ActivityBoundTracker
import lcp.tracker.ImageViewTracker
import lcp.tracker.TextViewTracker
import lcp.tracker.VideoViewTracker
import lcp.tracker.ViewTracker
import lcp.tracker.WebViewTracker

class LcpSequenceCollector(periodInterval: Long, private val lcpSequence: LcpSequence) : ActivityBoundTracker(periodInterval) {

    /**
     * These flags are captured when the collector is created, so later setConfig calls do not
     * change which trackers this instance builds.
     */
    private val textViewEnabled = LcpSequenceConfig.isTextViewEnabled

    private val surfaceViewEnabled = LcpSequenceConfig.isSurfaceViewEnabled

    private val webViewEnabled = LcpSequenceConfig.isWebViewEnabled

    override fun onActivityVisible(activity: Activity) {
        // Look up the module service; fall back to the registered factory, failing fast in debug builds
        var api: LcpModuleApi? = try {
            SpearRegistry2.getService(LcpModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        // The factory path runs only when the registry lookup threw or returned null.
        if (api == null) {
            // In debug builds, a missing factory or a result that is not an LcpModuleApi throws.
            // In release builds, any failure leaves api null and the dispatch below is skipped.
            api = if (AppContextHolder.isDebug) {
                SpearRegistry.serviceFactories()[LcpModuleApi::class.java]?.invoke() as? LcpModuleApi
                    ?: throw RuntimeException(
                        "get " + LcpModuleApi::class.java.name
                                + " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    SpearRegistry.serviceFactories()[LcpModuleApi::class.java]?.invoke() as? LcpModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        api?.dispatchTouchEvent(activity, null)
    }

    override fun getConditions(): MutableList<ViewTracker> {
        return mutableListOf<ViewTracker>().apply {
            add(ImageViewTracker("LcpSequence_ImageViewCollector"))
            if (textViewEnabled) {
                add(TextViewTracker("LcpSequence_TextViewCollector"))
            }
            if (surfaceViewEnabled) {
                add(VideoViewTracker("LcpSequence_SurfaceViewCollector"))
            }
            if (webViewEnabled) {
                add(WebViewTracker("LcpSequence_WebViewCollector"))
            }
        }
    }


    /**
     * The draw and layout flags are ignored; the decision comes entirely from lcpSequence.
     */
    override fun getTraversalStatus(draw: Boolean, layout: Boolean) = lcpSequence.getNextCheckingStatus()

    /**
     * The banners list is dropped; only the views, trackers, time and force flag reach computeLcp.
     */
    override fun report(viewList: List<ViewInfo>, collector: List<ViewTracker>, banners: List<ViewInfo>, collectedTime: Long, force: Boolean) {
        lcpSequence.computeLcp(viewList, collector, collectedTime, force)
    }

    companion object
}
