/*
 * Keeps the previous and current app version in shared preferences and sends one
 * "action_app_install" event after a version change. initReportParams must run before report,
 * because it sets isNeedReport and isUpgrade. report then schedules a single delayed background
 * send with the upgrade flag, any cached location and both versions. isUpgrade lives only in
 * memory.
 */
package foody.vn.deliverynow.trace

import com.pellavio.base.tracker.TrackerUtils
import com.pellavio.deliverynow.common.metadata.MetaDataHelper
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.toJsonString
import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.react.modules.location.CacheLocationStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AppInstallReporter {

    /**
     * Both values default to an empty string, meaning no version has been stored yet.
     */
    private val lastVersionStore = StringSpDelegate("app_install", "last_version", "")
    private val thisVersionStore = StringSpDelegate("app_install", "this_version", "")

    /**
     * Becomes true only in initReportParams and is cleared by report.
     */
    var isNeedReport = false
    private var isUpgrade = false

    private var lastVersion by lastVersionStore
    private var thisVersion by thisVersionStore

    fun initReportParams() {
        LogManager.debug("AppInstallReporter") { "init begin: lastVersion $lastVersion thisVersion $thisVersion isUpgrade $isUpgrade" }
        // Only runs when the stored version differs from the running one
        if (thisVersion != "7.45.0") {
            // Example: a stored "7.44.0" gives true. A stored "" gives true only when the metadata
            // was not loaded from raw.
            isUpgrade = thisVersion.isNotEmpty() || !MetaDataHelper.getMetaData().isLoadedFromRaw()
            // This must run before thisVersion is overwritten, or lastVersion would get the new
            // value.
            lastVersion = thisVersion
            thisVersion = "7.45.0"
            LogManager.debug("AppInstallReporter") { "init end: lastVersion $lastVersion thisVersion $thisVersion isUpgrade $isUpgrade" }
            isNeedReport = true
        }
    }

    fun report() {
        if (!isNeedReport) {
            LogManager.debug("AppInstallReporter") { "isNeedReport=false, so skip" }
            return
        }
        // Cleared before launching, so a second report call schedules no second send.
        isNeedReport = false

        GlobalScope.launch(AppDispatchers.background()) {
            // The 30 second wait means the cached location is read at send time, not at schedule
            // time.
            delay(30000)
            doReport()
        }
    }

    private fun doReport() {
        LogManager.debug("AppInstallReporter") { "doReport" }
        val details = JsonObject().apply {
            addProperty("is_upgrade", isUpgrade)

            // Left out when no location is cached. Otherwise it is added as a JSON string, not as
            // a nested object.
            CacheLocationStore.cachedLocation?.let { location ->
                JsonObject().apply {
                    addProperty("longitude", location.lng)
                    addProperty("latitude", location.lat)
                }.let {
                    addProperty("user_lon_lat", it.toJsonString())
                }
            }

            addProperty("last_app_version", lastVersion)
            addProperty("this_app_version", thisVersion)
        }

        TrackerUtils.trackUserBehavior("", null, null,
                "action_app_install", details)
    }
}
