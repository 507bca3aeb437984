/*
 * Reports page launch results to the tracker and can show them in a toast. Only page ids in
 * trackerNames are reported; any other id is silently ignored. Each report is a "page_launch"
 * user-behaviour event whose launch_state is the info's detectionEndType. In debug builds, a toast
 * with the page, ratio, result and threshold is also shown when the debug_pagemonitor preference
 * is on.
 */
package foody.vn.deliverynow.apm.pagemonitor

import android.widget.Toast
import com.pellavio.base.tracker.TrackerUtils
import com.google.gson.JsonObject
import com.dalveren.foody.common.threads.AppDispatchers
import core.AppContextHolder
import foody.vn.deliverynow.apm.pagemonitor.data.PageLoadingInfo
import foody.vn.deliverynow.utils.ToastUtil
import json.gson.putNumber
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import fx.SharedPreferencesProvider

object PageMonitorTMSReporter {
    /**
     * Only these five pages produce events; each page id maps to the tracker name used in the
     * event.
     */
    private val trackerNames = mapOf(
        "@shopee-rn/now-food/VN_INDEX" to "foody_home",
        "@shopee-rn/now-food/SEARCH_RESULT" to "foody_search",
        "@shopee-rn/now-food/COLLECTION_DETAIL_PAGE" to "foody_collection_list",
        "@shopee-rn/now-food/SHOP" to "foody_store",
        "@shopee-rn/now-food/CHECKOUT" to "foody_checkout"
    )

    fun reportLaunch(pageID: String, launchResult: PageLoadingInfo) {
        (trackerNames[pageID])?.let {
            TrackerUtils.trackUserBehavior(
                it,
                operation = "page_launch",
                data = JsonObject().putNumber("launch_state", launchResult.detectionEndType)
            )
            if (AppContextHolder.isDebug()) {
                showDebugToast(launchResult)
            }
        }
    }

    private fun showDebugToast(launchResult: PageLoadingInfo) {
        // The preference is read on every report, so toggling it takes effect without a restart.
        if (SharedPreferencesProvider.getOrCreatePreferences("debug_config")
                .getBoolean("debug_pagemonitor", false)
        ) {
            // The toast is posted to the main dispatcher, so the thread that calls reportLaunch
            // does not matter.
            GlobalScope.launch(AppDispatchers.main()) {
                ToastUtil.makeToast(
                    AppContextHolder.getContext(),
                    "page: ${launchResult.pageId} \n" +
                        "ratio: ${launchResult.mainColorRatio}\n" +
                        "result: ${launchResult.detectionEndType}\n" +
                        "threshold: ${launchResult.mainColorThreshold}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
