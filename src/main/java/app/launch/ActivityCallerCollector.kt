/*
 * Gathers data on what launched each activity. A self-removing lifecycle listener records created
 * activities in AppLaunchTracker. collect builds an ActivityCallerInfo, filling the hash code,
 * key, name and page id on the calling thread. The referrer, launching package and uid are read by
 * reflection on a background thread, so those fields may still be empty when collect returns. Each
 * reader returns a string in every case: "null" or -1 when nothing is found, or the exception text
 * on failure.
 */
package app.launch

import android.app.Activity
import android.os.Bundle
import android.os.HandlerThread
import app.config.GlobalMonitorConfig
import app.albedor.PageTrackingInitializer
import reflect.ReflectUtils
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import com.dalveren.luban.module.launch2.business.Launch2Switch
import com.dalveren.luban.threads.AsyncHandler

object ActivityCallerCollector {
    /**
     * The thread is started once, when the object is first used. Its single looper runs the posted
     * fills one after another in posting order.
     */
    private val handler = HandlerThread("activityCaller").let {
        it.start()
        AsyncHandler(it.looper)
    }

    class CallerInfoActivityListener : ActivityLifecycleListener {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            try {
                super.onActivityCreated(activity, savedInstanceState)
                AppLaunchTracker.addActivityInfo(activity)
                // The listener stops itself once Launch2Switch is on or the tracked map holds five
                // or more entries. For example, the fifth created activity is still recorded, then
                // the listener is unregistered.
                if (Launch2Switch.enabled || AppLaunchTracker.getActivityInfoMap().size >= 5) {
                    AppLifeCircleMgr.unregisterActivityListener(this)
                }
            } catch (t: Throwable) {
                LLog.i("LAUNCH2_ActivityCallerInfo", "exception : ${t.message}")
            }
        }
    }

    fun registerLifecycleListener() {
        try {
            AppLifeCircleMgr.registerActivityListener(CallerInfoActivityListener())
        } catch (t: Throwable) {
            LLog.i("LAUNCH2_ActivityCallerInfo", "exception : ${t.message}")
        }
    }

    fun readLaunchedFromPackage(activity: Activity): String {
        return try {
            val java = Activity::class.java
            val met = ReflectUtils.findMethod(java, "getLaunchedFromPackage")
            val launchPkg = met?.invoke(activity) as String?
            launchPkg ?: "null"
        } catch (t: Throwable) {
            LLog.i("LAUNCH2_ActivityCallerInfo", "exception : ${t.message}")
            t.toString()
        }
    }

    fun readLaunchedFromUid(activity: Activity): String {
        return try {
            val java = Activity::class.java
            val met = ReflectUtils.findMethod(java, "getLaunchedFromUid")
            // If the method is not found, met is null, so the result is "-1".
            val launchUid = met?.invoke(activity) as Int?
            (launchUid ?: -1).toString()
        } catch (t: Throwable) {
            LLog.i("LAUNCH2_ActivityCallerInfo", "exception : ${t.message}")
            t.toString()
        }
    }

    fun readReferrer(activity: Activity): String {
        return try {
            // Reads the private mReferrer field of Activity by reflection.
            val referrer = ReflectUtils.getFieldValue(Activity::class.java, "mReferrer", activity) as String?
            referrer ?: "null"
        } catch (t: Throwable) {
            LLog.i("LAUNCH2_ActivityCallerInfo", "exception : ${t.message}")
            t.toString()
        }
    }

    fun collect(activity: Activity): ActivityCallerInfo {
        val activityCallerInfo = ActivityCallerInfo()
        try {
            activityCallerInfo.hashCode = activity.hashCode()
            activityCallerInfo.getReferrer = "${GlobalMonitorConfig.getActivityKey(activity)}"
            // The background fill writes only reflectReferrer, launchedPkg and launchedUid. The
            // lines after it set other fields, so the two threads never write the same property.
            handler.post { fillCallerInfo(activity, activityCallerInfo) }
            activityCallerInfo.activityName = activity.javaClass.simpleName
            activityCallerInfo.pageId = PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)
        } catch (t : Throwable) {
            LLog.i("LAUNCH2_ActivityCallerInfo", "exception : ${t.message}")
        }
        return activityCallerInfo
    }

    /**
     * Runs on the handler thread.
     */
    private fun fillCallerInfo(activity: Activity, activityCallerInfo: ActivityCallerInfo) {
        activityCallerInfo.reflectReferrer = readReferrer(activity)
        activityCallerInfo.launchedPkg = readLaunchedFromPackage(activity)
        activityCallerInfo.launchedUid = readLaunchedFromUid(activity)
    }
}
