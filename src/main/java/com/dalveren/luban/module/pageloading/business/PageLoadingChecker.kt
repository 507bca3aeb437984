package com.dalveren.luban.module.pageloading.business

import android.app.Activity
import com.dalveren.luban.module.pageloading.data.PageLoadingInfo
import app.albedor.PageTrackable

object PageLoadingChecker {
    // True when the activity's page is listed in the page monitor config
    fun isTrackedPage(activity: Activity): Boolean {
        // Activities that do not implement PageTrackable are never treated as tracked.
        if (activity !is PageTrackable) return false

        val pageTrackingInfo = activity.getPageTracking().getPageTrackingInfo()
        val pageName = pageTrackingInfo.pageId
        // Returns false when there is no config or no page list.
        return PageLoadingInfo.ccmsConfig?.page_black_list?.contains(pageName) ?: false
    }
}
