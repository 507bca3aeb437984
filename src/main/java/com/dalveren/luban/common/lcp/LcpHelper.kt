/*
 * Stores view load times in View tags, measures the area covered by lists of views, runs work off
 * the caller's thread and keeps a per-page event id. The setters write SystemClock.uptimeMillis,
 * -1L or 0L under VIEW_LOADED_TAG, and the getters read them back as Long or null. getPageUUID
 * keeps returning one MD5-based id until the page string or the Activity instance changes.
 */
package com.dalveren.luban.common.lcp

import android.app.Activity
import android.os.SystemClock
import android.view.View
import androidx.annotation.Keep
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.NonFatalExceptionHandler
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.threads.ThreadPoolUtils
import com.dalveren.luban.toggle.FeatureFlags
import utils.Md5Utils
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.abs

@Keep
object LcpHelper {

    /**
     * Tag key for load times; it holds uptimeMillis, -1L from ignoreView or setSkeletonScreen, or
     * 0L from the reset methods.
     */
    const val VIEW_LOADED_TAG = 50331647
    /**
     * Separate key for a time the caller supplies, so setTimeOfViewLoaded never overwrites it.
     */
    private const val APM_VIEW_LOADED_TAG = 50331646

    /**
     * Id from the last getPageUUID call that saw a change; it is returned unchanged until the page
     * or Activity differs.
     */
    private var uuid: String = ""

    /**
     * 在Activity hashCode与page id都没变化时
     * LcpHelper会返回始终相同的eventId
     */
    private var activityHashCode: Int? = null

    /**
     * 在Activity hashCode与page id都没变化时
     * LcpHelper会返回始终相同的eventId
     */
    private var pageId: String? = null

    /**
     * LCP的流程是否在单独的子线程里进行
     */
    private val inThread = true

    /**
     * Adds up each clipped rect's |[2]-[0]| × |[3]-[1]|, so overlapping views count twice; e.g.
     * [0,0,10,10] and [5,0,15,10] give 100+100 = 200. An empty list gives -1.
     */
    fun List<ViewInfo>.computeAbsoluteArea(): Int {
        val intRect = map { it.getClippedRect() }
        if (intRect.isEmpty()) return -1
        return intRect.map {
            abs(it[2] -it[0]) * abs(it[3] - it[1])
        }.reduce { acc, i -> acc + i }
    }

    /**
     * Passes the same clipped rects to RectangleUnionArea.unionArea instead of summing them; an
     * empty list gives -1.
     */
    fun List<ViewInfo>.computeAbsoluteCombinedArea(): Int {
        val rect = map { it.getClippedRect() }
        if (rect.isEmpty()) return -1
        return RectangleUnionArea.unionArea(ArrayList(rect.map { it }))
    }

    /**
     * Multiplies and sums as floats and truncates only the total, so fractions add up first; two
     * 1.5×1 rects give 3.0 → 3, where truncating each rect would give 2.
     */
    fun List<ViewInfo>.computeArea(): Int {
        val floatRect = map { it.getClippedRectF() }
        if (floatRect.isEmpty()) return -1
        return floatRect.map{
            abs(it[2] - it[0]) * abs(it[3] - it[1])
        }.reduce { acc, f ->  acc + f }.toInt()
    }

    fun List<ViewInfo>.computeCombinedArea(): Int {
        // Takes getClippedIntRect, not the getClippedRect used by computeAbsoluteCombinedArea.
        val rect = map { it.getClippedIntRect() }
        if (rect.isEmpty()) return -1
        return RectangleUnionArea.unionArea(ArrayList(rect.map { it }))
    }

    fun getCustomizedTimeOfViewLoaded(view: View): Long? {
        val tag = view.getTag(APM_VIEW_LOADED_TAG)
        // A missing tag or any non-Long value yields null.
        return if (tag != null && tag is Long) {
            tag
        } else {
            null
        }
    }

    fun getPageUUID(page: String, activity: Activity): String {
        val newHashCode = activity.hashCode()
        // Makes a new id on the first call, when the page string differs, or when the Activity's
        // hashCode differs; otherwise repeated calls for the same page and Activity share one id.
        val prevHashCode = activityHashCode
        // @formatter:off
        if (this.pageId != page ||
            prevHashCode == null ||
            newHashCode != prevHashCode) {
            this.pageId = page
            this.activityHashCode = newHashCode
            this.uuid = getEventId(page, newHashCode)
        }
        // @formatter:on

        return this.uuid
    }

    fun getTimeOfViewLoaded(view: View): Long? {
        val tag = view.getTag(VIEW_LOADED_TAG)
        return if (tag != null && tag is Long) {
            tag
        } else {
            null
        }
    }

    fun run(force: Boolean, action: () -> Unit) {
        // inThread is a constant true, so every call goes through runInThread.
        if (inThread) {
            runInThread(force) { action() }
        } else {
            try {
                action()
            } catch (ignore: Throwable) {
            }
        }
    }

    fun runInThread(force: Boolean, action: () -> Unit) {
        // force runs the action at once on the caller's thread and drops any Throwable without
        // logging it.
        if (force) {
            try {
                action()
            } catch (ignore: Throwable) {
            }
        } else {
            // Otherwise the feature flag picks between the IO thread pool and the compute
            // dispatcher; either way the caller returns before the action ends, and failures are
            // logged and reported.
            if (FeatureFlags.useThreadPoolForLcp()) {
                ThreadPoolUtils.dispatchIO {
                    try {
                        action()
                    } catch (t: Throwable) {
                        LLog.e("LCP", "Exception in LcpSequence computing", t)
                        NonFatalExceptionHandler.report(t)
                    }
                }
            } else {
                SafeGlobalScope.launch(ThreadDispatchers.computeDispatcher) {
                    try {
                        action()
                    } catch (t: Throwable) {
                        LLog.e("LCP", "Exception in LcpSequence computing", t)
                        NonFatalExceptionHandler.report(t)
                    }
                }
            }
        }
    }

    private fun getEventId(page: String, hashCode: Int): String {
        // The random UUID gives a new id even when page and hashCode repeat.
        return Md5Utils.getMD5("${page}_${hashCode}_${UUID.randomUUID()}")
    }

    /**
     * 恒定该View不触发埋点
     */
    fun ignoreView(view: View) {
        view.setTag(VIEW_LOADED_TAG, -1L)
    }

    /**
     * 重置骨架屏（java supported）
     */
    fun resetSkeletonScreen(activity: Activity) {
        // Writes 0L to the decor view, the same reset value that resetTimeOfViewLoaded writes to a
        // view.
        activity.window.decorView.setTag(VIEW_LOADED_TAG, 0L)
    }

    /**
     * 重置view的加载时间（java supported）
     */
    fun resetTimeOfViewLoaded(view: View) {
        view.setTag(VIEW_LOADED_TAG, 0L)
    }

    /**
     * 为view设置APM落点的绘制时间
     */
    fun setCustomizedViewLoadedTime(view: View, uptimeMillis: Long) {
        // Stored under APM_VIEW_LOADED_TAG and read back by getCustomizedTimeOfViewLoaded.
        view.setTag(APM_VIEW_LOADED_TAG, uptimeMillis)
    }

    /**
     * 标记指定的[activity]骨架屏完全加载
     */
    fun setFullLoadTime(activity: Activity) {
        // The decor view gets the current uptimeMillis, in the same units as setTimeOfViewLoaded.
        activity.window.decorView.setTag(VIEW_LOADED_TAG, SystemClock.uptimeMillis())
    }

    /**
     * 为指定的[activity]设置骨架屏
     */
    fun setSkeletonScreen(activity: Activity) {
        // Writes -1L, the same marker that ignoreView writes to a single view.
        activity.window.decorView.setTag(VIEW_LOADED_TAG, -1L)
    }

    /**
     * 为View设置当前的加载时间（Long表示系统开机uptimeMillis, java supported）
     */
    fun setTimeOfViewLoaded(view: View) {
        // uptimeMillis counts from boot and leaves out deep sleep, so these times can only be
        // compared within one boot.
        val time = SystemClock.uptimeMillis()
        view.setTag(VIEW_LOADED_TAG, time)
    }
}
