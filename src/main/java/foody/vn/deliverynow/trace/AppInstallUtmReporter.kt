package foody.vn.deliverynow.trace

import android.os.Bundle
import com.pellavio.base.tracker.TrackerUtils
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.toJsonString
import com.dalveren.android.base.storage.sp.BooleanSpDelegate
import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.react.modules.location.CacheLocationStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sends, once across launches, an "action_app_install" event carrying stored UTM-style parameters.
 * Other code checks a Bundle with hasUtmParams and writes the serialized parameters into
 * utmBundleStr. report acts at most once per process and skips if the persisted flag is set.
 * Otherwise, after 30 seconds, doReport sends the stored string, then clears it and sets the flag.
 */
object AppInstallUtmReporter {
    private val utmParamKeys = setOf(
            "gclid", "utm_campaign", "utm_content", "utm_medium",
            "utm_source", "utm_term", "uls_trackid"
    )

    private val utmReportedStore = BooleanSpDelegate("app_install_utm", "utm_reported", false)

    private val utmBundleStore = StringSpDelegate("app_install_utm", "utm_bundle", "")

    /**
     * Starts true, so the first report call in a process proceeds without any init step.
     */
    var isNeedReport = true

    private var isUtmReported by utmReportedStore

    var utmBundleStr by utmBundleStore

    /**
     * Returns true at the first listed key found. A bundle with none of the keys gives false.
     */
    fun hasUtmParams(bundle: Bundle): Boolean {
        for (key: String in utmParamKeys) {
            if (bundle.containsKey(key)) {
                return true
            }
        }
        return false
    }

    fun report() {
        if (!isNeedReport) {
            LogManager.debug("AppInstallUtmReporter") { "isNeedReport=false so skip" }
            return
        }
        isNeedReport = false

        // Persisted across launches, so once set, every later process skips the send.
        if (isUtmReported) {
            LogManager.debug("AppInstallUtmReporter") { "isUtmReported=true, so skip" }
            return
        }

        GlobalScope.launch(AppDispatchers.background()) {
            delay(30000)
            doReport()
        }
    }

    private fun doReport() {
        // Returns without setting isUtmReported, so a later launch will try again.
        if (utmBundleStr.isEmpty()) {
            LogManager.debug("AppInstallUtmReporter") { "bundle is null or empty, so skip" }
            return
        }

        val details = JsonObject()
        CacheLocationStore.cachedLocation?.let { location ->
            JsonObject().apply {
                addProperty("longitude", location.lng)
                addProperty("latitude", location.lat)
            }.let {
                details.addProperty("user_lon_lat", it.toJsonString())
            }
        }

        // Sent exactly as stored, without parsing it again.
        details.addProperty("utm_param", utmBundleStr)

        TrackerUtils.trackUserBehavior("first_install_with_utm", null, null,
                "action_app_install", details)

        // Cleared and flagged only after the tracking call returns.
        utmBundleStr = ""
        isUtmReported = true
    }
}
