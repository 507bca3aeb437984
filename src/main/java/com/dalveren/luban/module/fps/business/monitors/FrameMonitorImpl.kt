/*
 * Extends the base frame monitor with a thread-safe set of sub monitors. Each frame it receives is
 * forwarded to every sub monitor, which is how scenario monitors get frames without their own
 * source. buildSequenceText asks the frame graph module to dump slow frames and returns the event
 * UUID on success. Start and stop are final here and add verbose logging of the page id or
 * scenario.
 */
package com.dalveren.luban.module.fps.business.monitors

import android.app.Activity
import time.clock.Clock
import com.dalveren.luban.api.framegraph.EventType
import com.dalveren.luban.api.framegraph.FrameGraphModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.fps.collectors.FrameListener
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.portal.PortalConfig
import app.context.AppContextHolder
import app.fps.monitor.FpsMonitorBase
import app.lazy.lazySync
import app.albedor.PageTrackingInitializer
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class FrameMonitorImpl(override val collectors: List<FrameListener>) : FpsMonitorBase(collectors, "FPS_FrameMonitor") {

    companion object {
        private const val TAG = "FPS_FrameMonitor"
        /**
         * Companion fields are shared by every instance. The default is 167,000,000 ns, or 167 ms,
         * and frames shorter than this produce no sequence text.
         */
        private var frameThresholdNs = 167000000L
        private var dropThreshold = 0

        fun updateDropThreshold(threshold: Int) {
            dropThreshold = threshold
        }

        fun updateFrameThreshold(thresholdNs: Long) {
            frameThresholdNs = thresholdNs
        }
    }

    /**
     * Guards subMonitors. It is reentrant, so the thread that holds it may lock it again.
     */
    private val subMonitorLock: Lock by lazySync { ReentrantLock() }
    private val subMonitors = hashSetOf<FpsMonitorBase>()

    /**
     * Returns true only when the monitor was newly added. A duplicate, or an exception while
     * holding the lock, gives false.
     */
    fun addSubMonitor(subMonitor: FpsMonitorBase): Boolean {
        try {
            subMonitorLock.lock()
            if (!subMonitors.contains(subMonitor)) {
                subMonitors.add(subMonitor)
                return true
            }
        } catch (t: Throwable) {
            // do nothing
        } finally {
            subMonitorLock.unlock()
        }

        return false
    }

    /**
     * Returns true only when the monitor was present and removed. Stop callers treat false as
     * failure.
     */
    fun removeSubMonitor(subMonitor: FpsMonitorBase): Boolean {
        try {
            subMonitorLock.lock()
            if (subMonitors.contains(subMonitor)) {
                subMonitors.remove(subMonitor)
                return true
            }
        } catch (t: Throwable) {
            // do nothing
        } finally {
            subMonitorLock.unlock()
        }

        return false
    }

    /**
     * The base class handles the frame first, then sub monitors get the same values.
     */
    override fun onFrame(frameNs: Long, dropCount: Int, startTime: Long, endTime: Long, isScroll: Boolean) {
        super.onFrame(frameNs, dropCount, startTime, endTime, isScroll)

        // The size check outside the lock is only a quick skip. Iteration happens under the lock
        // on the live set, so registration waits until forwarding ends.
        if (subMonitors.size > 0) {
            try {
                subMonitorLock.lock()
                val monitors = subMonitors
                // forward the frame to every registered sub monitor
                for (subMonitor in monitors) {
                    // Exceptions are swallowed per sub monitor, so one failing monitor does not
                    // block the rest.
                    try {
                        subMonitor.onFrame(frameNs, dropCount, startTime, endTime, isScroll)
                    } catch (t: Throwable) {
                        // do nothing
                    }
                }
            } finally {
                subMonitorLock.unlock()
            }
        }
    }

    /**
     * Returns the event UUID when a dump succeeds and an empty string otherwise. Exceptions also
     * give the empty string.
     */
    override fun buildSequenceText(
        frameNs: Long,
        startTime: Long,
        endTime: Long,
        isScroll: Boolean,
        scrollTime: Long,
    ): String {
        try {
            // With the default threshold, a 200 ms frame continues and a 100 ms frame returns an
            // empty string at once.
            if (frameNs < frameThresholdNs) {
                return ""
            }
            if (startTime <= 0) {
                return ""
            }
            val startMs = Clock.nanoToEpochMillis(startTime)
            // startMs is converted through Clock, but the end is startMs plus the elapsed time.
            // For example, 180,000,000 ns elapsed gives endMs = startMs + 180.
            val endMs = startMs + (endTime - startTime) / 1000000

            val eventType = if (isScroll) EventType.FPS_SCROLL else EventType.FPS_NORMAL

            val commonInfo = PortalConfig.createCommonInfo()
            val eventUUID = commonInfo.eventUUID

            // resolve the frame graph module, falling back to its registered provider
            var frameGraphApi: Any? = try {
                SpearRegistry.obtain(FrameGraphModuleApi::class.java)
            } catch (t: Throwable) {
                null
            }
            // If the registry lookup fails, the registered factory is tried. In debug builds a
            // missing factory throws, which the outer catch turns into an empty string. In
            // release, failures simply leave the API null.
            if (frameGraphApi == null) {
                if (AppContextHolder.isDebug) {
                    val provider = SpearRegistry.factories[FrameGraphModuleApi::class.java]
                    frameGraphApi = provider?.invoke() as? FrameGraphModuleApi
                        ?: throw RuntimeException(
                            "get " + FrameGraphModuleApi::class.java.name +
                                " before init, please check your init logic, and ensure deploy by reflect in SpearCollector",
                        )
                } else {
                    frameGraphApi = try {
                        val provider = SpearRegistry.factories[FrameGraphModuleApi::class.java]
                        provider?.invoke() as? FrameGraphModuleApi
                    } catch (t: Throwable) {
                        null
                    }
                }
            }
            // dump returns a nullable result. Only true gives back the UUID; false, null or a
            // missing API give an empty string.
            val api = frameGraphApi as FrameGraphModuleApi?
            if (api?.dump(eventType, eventUUID, startMs, endMs, commonInfo) == true) {
                return eventUUID
            }
        } catch (t: Throwable) {
            // do nothing
        }
        return ""
    }

    /**
     * Marked final so subclasses cannot bypass the base start. Logging happens only after the base
     * start succeeds.
     */
    final override fun startMonitor(activity: Activity?, scenario: String?, isMonitorTouch: Boolean): Boolean {
        if (super.startMonitor(activity, scenario, isMonitorTouch)) {
            if (activity != null) {
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "[startMonitor] ${PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)}")
                }
            } else {
                scenario?.let {
                    if (LLog.isEnabled()) {
                        LLog.logVerbose(TAG, "[startMonitor] $scenario")
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * This is the two-argument stop; FpsCollector's four-argument stopMonitor calls a different
     * overload.
     */
    final override fun stopMonitor(activity: Activity?, scenario: String?): Boolean {
        if (super.stopMonitor(activity, scenario)) {
            if (activity != null) {
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "[stopMonitor] ${PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)}")
                }
            } else {
                scenario?.let {
                    if (LLog.isEnabled()) {
                        LLog.logVerbose(TAG, "[stopMonitor] $scenario")
                    }
                }
            }
            return true
        }
        return false
    }
}
