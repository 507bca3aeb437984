/*
 * Configures the tracking SDK once at startup: the builder gets a remote config URL, an
 * environment-dependent event batch URL, the APMS URL and the shared OkHttp client, and then the
 * built instance gets a config provider and a metadata supplier. Both are called back by the
 * tracker, so their values are read when it calls them, not frozen at initialize time. initialize
 * must run before anything else uses ShopeeTracker.getInstance(), since both setters below depend
 * on the instance created here.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.pellavio.cloudservicev2.common.AdvertisingIdManager
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.pellavio.login.UserManager
import com.dalveren.android.react.ReactManager
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.bimodel.TrackingMeta
import com.dalveren.shopeetracker.bimodel.TrackingPlatform
import com.dalveren.shopeetracker.interfaces.ShopeeTrackerConfigInterface
import com.dalveren.shopeetracker.model.AbtestExperimentsData
import com.dalveren.shpssdk.SHPSSDK
import core.AppContextHolder
import foody.vn.deliverynow.abtest.AbTestManager
import hg0.TrackerHelper
import env.EnvIndexStore
import appconfig2.AppConfig
import network.endpoints.EndpointUrls

/**
 * Sets up the ShopeeTracker SDK with the environment's endpoints and metadata.
 */
object ShopeeTrackerInitializer {

    fun initialize(context: Context) {
        // The HTTP client is passed as a lambda, so RetrofitManager.okHttpClient is read only when
        // the builder invokes it; tracking is enabled while monitoring stays off.
        ShopeeTracker.initialize(
            ShopeeTracker.Builder(context)
                .setConfigUrl("https://mall.marketplace.example/ccms/marketplace/track_config/lite_config_v2.json")
                .setTrackingUrl(getTrackingUrl())
                .setApmsTrackingUrl(EndpointUrls.apmsUrl())
                .setEnabled(true)
                .setHttpClient { RetrofitManager.okHttpClient }
                .setMonitorEnabled(false)
        )

        // Relies on the initialize call above having created the instance.
        ShopeeTracker.getInstance().setConfigInstance(TrackerConfig(context))

        // A function reference, so a fresh TrackingMeta is built on every call and picks up later
        // changes such as a newly fetched advertising id.
        ShopeeTracker.getInstance().setTrackingMetaFunction(::getTrackingMetadata)

        TrackerHelper.register(EnvIndexStore.currentEnvIndex())
    }

    private fun getTrackingMetadata(): TrackingMeta {
        val meta = TrackingMeta()
        meta.platform = TrackingPlatform.ANDROID
        // The device's cached advertising id; null until one has been fetched.
        meta.advertising_id = AdvertisingIdManager.getInstance()?.getAdId()
        meta.appId = 6
        meta.app_version = AppConfig.getInstance().getBaseVersionName()
        meta.finger_print = DeviceInfo2.getDeviceId()
        meta.locale = "vn"

        return meta
    }

    /**
     * Checks run in order test, QA, staging and the first true one wins, so a config reporting
     * both test and QA gets the test URL; any other config falls to production.
     */
    fun getTrackingUrl(): String {
        return when {
            AppConfig.getInstance().isTest() -> "https://ubt.tracking.test.marketplace.example/v4/event_batch"
            AppConfig.getInstance().isQA() -> "https://ubt.tracking.uat.marketplace.example/v4/event_batch"
            AppConfig.getInstance().isStaging() -> "https://ubt.tracking.staging.marketplace.example/v4/event_batch"
            else -> "https://ubt.tracking.marketplace.example/v4/event_batch"
        }
    }

    /**
     * Holds the context only for the AppsFlyer UID lookup; the risk token uses the global context
     * from AppContextHolder instead.
     */
    private class TrackerConfig(
        private val context: Context
    ) : ShopeeTrackerConfigInterface {

        /**
         * Always returns a non-null value; missing experiment info yields an empty
         * AbtestExperimentsData.
         */
        override fun getExpData(key: String): AbtestExperimentsData? {
            return AbTestManager.getTrackInfo(key).run {
                val version = optLong("version", -1)
                val ids = optJSONArray("groupId")

                // Both fields are required and -1 marks a missing version, e.g. version 3 with
                // groupId [10, 20] gives AbtestExperimentsData(3, [10, 20]), while a missing
                // groupId or a stored version of -1 gives the empty default.
                if (ids != null && version != -1L) {
                    val groupIds = (0 until ids.length()).map { j -> ids.getLong(j) }
                    AbtestExperimentsData(version, groupIds)
                } else {
                    AbtestExperimentsData()
                }
            }
        }

        /**
         * Any login type other than the two known ones is reported as "None".
         */
        override fun getExtraData(): Map<String, Any> = mapOf(
            "account_type" to when (UserManager.loginType) {
                UserManager.TYPE_TOC_ACCOUNT -> "Marketplace"
                UserManager.TYPE_NOW_ACCOUNT -> "Now"
                else -> "None"
            }
        )

        override fun getFingerPrint(): String? = when {
            // An uninitialised SDK yields an empty string rather than null.
            !SHPSSDK.getInstance().isInitialised -> ""
            else -> SHPSSDK.getInstance().getRiskToken(AppContextHolder.getContext())
        }

        override fun getShortDfpToken(): String? = when {
            !SHPSSDK.getInstance().isInitialised -> ""
            else -> SHPSSDK.getInstance().shortToken
        }

        override fun getAbtestSignature(): String? = AbTestManager.nowId

        override fun getAppsflyerId(): String? = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

        override fun getRNVersion(): String? = ReactManager.rnBundleVersions

        /**
         * A null or non-numeric id string becomes null.
         */
        override fun getUserId(): Long? = UserManager.getDualUserId()?.toLongOrNull()
    }
}
