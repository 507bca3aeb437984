/*
 * Builds a flat map of analytics fields describing the event, device, signed-in user, current
 * screen and network. buildEventParams reads platform and helper singletons at call time and calls
 * getPageName and getUserId for the screen and user fields. No state is kept between calls.
 */
package app.analytics2

import android.app.Application
import android.os.Build
import core.ActivityTracker
import core.AppContextHolder
import com.pellavio.cloudservicev2.common.CommonUtils
import com.pellavio.login.UserManager
import com.dalveren.android.base.common.Secret
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.react.ReactManager
import foody.vn.deliverynow.report.utils.NonBizNetworkStatusUtils

object EventParams {
    /**
     * A fresh map is built on every call, so timestamp, page name and network reflect the moment
     * of the call.
     */
    fun buildEventParams(): Map<String, Any?> {
        val networkStatus = NonBizNetworkStatusUtils.getNetworkStatus()
        val application = 0
        // A null device id from the cache lookup is sent as an empty string rather than null.
        return hashMapOf(
            "event_type" to 10001,
            "page_name" to getPageName(),
            "uid" to getUserId(),
            "device_id" to (Secret.getDeviceIdWithCache(
                AppContextHolder.getContext() as Application?
            ) ?: ""),
            "device_model" to Build.MODEL,
            "os" to 0,
            "os_version" to "" + Build.VERSION.SDK_INT,
            "client_version" to "7.45.0",
            "client_ip" to NonBizNetworkStatusUtils.getNetworkName(),
            "network" to networkStatus,
            "country" to "vn",
            "ua" to CommonUtils.getUserAgent(),
            "timestamp" to System.currentTimeMillis(),
            "application" to application,
            "rn_version" to ReactManager.nowFoodVersion.toString()
        )
    }

    fun getPageName(): String {
        val topResumeActivity = ActivityTracker.topActivity
        // With no tracked top activity the page name is empty; otherwise it is the activity's
        // simple class name.
        return if (topResumeActivity == null) {
            ""
        } else topResumeActivity.javaClass.simpleName
    }

    fun getUserId(): Long {
        val userId = UserManager.getDualUserId()
        var longVal: Long = 0
        // A null id or a null parse result leaves longVal at its default of 0.
        val parsedId = if (userId != null) userId.toLongSafely() else null
        if (parsedId != null) {
            longVal = parsedId
        }
        // Non-positive values are reported as 0, so a parsed -5 becomes 0 while 123 stays 123.
        return if (longVal > 0) longVal else 0
    }
}
