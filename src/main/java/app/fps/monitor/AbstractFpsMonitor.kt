/*
 * Wraps an FpsMonitorBase controller supplied by a subclass, forwarding start, stop and touch
 * calls to it and catching any Throwable so these calls return false or do nothing instead of
 * throwing. On stop, unless sceneMonitor is set, it builds a report from the controller, resolves
 * a page id, posts reportPage to FpsHandler and then stops the controller. reportPage calls the
 * subclass's uploadFrames only when FPS is enabled, the page id, scenario and info are non-null,
 * and the info is not skippable.
 */
package app.fps.monitor

import android.app.Activity
import android.view.MotionEvent
import app.albedor.PageTrackingInitializer
import app.albedor.PageTrackingProvider
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.toggle.FeatureFlags
import java.lang.ref.WeakReference

abstract class AbstractFpsMonitor(open val tag: String) {
    /**
     * When true, stopMonitor only stops the controller and posts no report, so no upload happens
     * through this class.
     */
    var sceneMonitor = false
    abstract fun getController(): FpsMonitorBase

    /**
     * 上报帧丢失数的结果
     * the page need to report
     */
    abstract fun uploadFrames(
            pageId: String,
            fromPage: String,
            scenario: String,
            info: ScrollFrameInfo
    )

    /**
     * 上报page的丢帧信息
     * report the page if the frame info is valid
     */
    private fun reportPage(
            pageId: String?,
            fromPage: String,
            info: ScrollFrameInfo?,
            scenario: String?,
    ) {
        //当为空,或者无效值时,不上报
        if (FeatureFlags.isFpsEnabled() && pageId != null && scenario != null && info != null && !info.isSkippable()) {
            uploadFrames(pageId, fromPage, scenario, info)
            return
        }
        if (LLog.instance.isEnabled()) {
            LLog.instance.logVerbose(tag, "page:$pageId scenario:$scenario invalid")
        }
    }

    /**
     * 开始监听这个activity
     * start fps monitor with the current scenario on this activity
     *
     * @param [activity]
     * @param [scenario] 当前场景
     * @param [isMonitorTouch] 是否监听当前touch
     * @return true if start success
     */
    open fun startMonitor(activity: Activity?, scenario: String? = null, isMonitorTouch: Boolean = true): Boolean {
        return try {
            getController().startMonitor(activity, scenario, isMonitorTouch)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     *
     * stop it and upload frames if needed
     * @return false on error
     */
    @JvmOverloads
    open fun stopMonitor(
            activity: Activity?,
            pageTracking: PageTrackingProvider? = null,
            scenario: String? = null,
            fromPage: String = PageTrackingInitializer.getPageInfoProvider().fromPageId
    ): Boolean {
        return try {
            if (sceneMonitor) {
                LLog.instance.logVerbose("FPS", "is scene monitor,can't autoUpload, ignore and stop monitor =$scenario")
                getController().stopMonitor(activity, scenario)
            } else {
                val activityWeakReference = WeakReference(activity)
                // The report is taken before the controller is stopped further down.
                val report = getController().buildReport()
                // Page id precedence: the tracking provider's id, else the id for the activity
                // while it is still referenced, else the provider's current page id.
                val pageid = pageTracking?.getPageTrackingInfo()?.pageId ?: when (val currentActivity = activityWeakReference.get()) {
                    null -> PageTrackingInitializer.getPageInfoProvider().pageId
                    else -> PageTrackingInitializer.getPageInfoProvider().getPageIdFor(currentActivity)
                }

                // A null scenario becomes an empty string here, so reportPage's null check on
                // scenario never rejects a report posted from this path.
                FpsHandler.postToHandler { reportPage(pageid, fromPage, report, scenario ?: "") }
                getController().stopMonitor(activity, scenario)
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 手动设置滑动和点击事件
     */
    fun onTouchEvent(activity: Activity, ev: MotionEvent?) {
        try {
            // Any failure while forwarding a touch event is silently ignored.
            getController().onTouchEvent(activity, ev)
        } catch (e: Throwable) {
        }
    }
}
