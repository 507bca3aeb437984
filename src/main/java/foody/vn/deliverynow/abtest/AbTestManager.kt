/*
 * Holds one nullable A/B test SDK instance that init builds, refreshes and wires to login-type
 * changes; every read returns an empty JSON object or empty string while the SDK is missing. Login
 * changes move the sync trigger between an account-info listener and a LiveData observer, and
 * logging out syncs directly. Call init before reading, or reads return only empty defaults.
 */
package foody.vn.deliverynow.abtest

import androidx.lifecycle.Observer
import com.pellavio.login.UserManager
import com.google.gson.JsonObject
import com.dalveren.abt.ABTestSdk
import com.dalveren.android.log.impl.LogManager
import core.AppContextHolder
import foody.vn.deliverynow.global.ServerUrls
import logging.Logger2
import org.json.JSONObject

object AbTestManager {

    /**
     * Stays null until init runs. Every caller uses a safe call, so nothing here throws just
     * because the SDK is missing.
     */
    private var sdk: ABTestSdk? = null

    @get:JvmName("getNowId")
    val nowId: String?
        get() = null

    fun getTrackInfo(pointId: String): JSONObject {
        sdk?.getTrackInfo(pointId)?.let { trackInfo ->
            LogManager.debug("AbTestManager") {
                "getTrackInfo() >>> pointId: $pointId value: $trackInfo"
            }
            return trackInfo
        }
        // A fresh empty object is returned on each miss, so callers may change it without
        // affecting later results.
        return JSONObject()
    }

    @get:JvmName("getV2Config")
    val v2Config: JsonObject?
        get() = null

    /**
     *  V2
     */

    val v2AllConfigForRN: JsonObject
        get() {
            val resultJson = JsonObject()
            try {
                Logger2.info(
                    "AbTestManager",
                    "getV2ConfigForRN"
                )
                // Flattens all dimensions into one object keyed by experiment name. If a later
                // experiment has the same name, addProperty overwrites the earlier value.
                sdk?.getConfigDimensions()?.forEach { dimension ->
                    dimension.experiments?.forEach { experiment ->
                        resultJson.addProperty(experiment.name, experiment.parameter)
                    }
                }
            } catch (e: Exception) {
                // An exception partway through still returns the properties added before it.
                LogManager.info("AbTestManager") { " getV2AllConfigForRN() >>> failed: error: ${e.message}" }
            }
            return resultJson
        }

    fun getV2ConfigForRN(keys: List<String>?): JsonObject {
        val resultJson = JsonObject()
        try {
            // Null or empty keys return the empty object without touching the SDK.
            if (keys.isNullOrEmpty()) return resultJson

            sdk?.getConfigDimensions()?.forEach { dimension ->
                dimension.experiments?.forEach { experiment ->
                    if (!experiment.name.isNullOrEmpty() && keys.contains(experiment.name)) {
                        // A failure on one property is logged and skipped, so the loop goes on
                        // with the remaining experiments.
                        try {
                            resultJson.addProperty(experiment.name, experiment.parameter)
                        } catch (e: Exception) {
                            LogManager.info("AbTestManager") { " getV2ConfigForRN() resultJson.addProperty >>> failed: error: ${e.message}" }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogManager.info("AbTestManager") { " getV2ConfigForRN() >>> failed: error: ${e.message}" }
        }
        return resultJson
    }

    /**
     * Gets the experiment value based on experiment Name.
     * @param expName experiment Name
     * @return experiment value
     */
    fun getExperimentValue(expName: String): String {
        // The SDK's default and a missing SDK both give "", so callers cannot tell an absent
        // experiment from an empty value.
        return sdk?.getExperimentParameter(expName, "") ?: return ""
    }

    fun init() {
        sdk = ABTestSdk.Builder()
            .withContext(AppContextHolder.context)
            .withConfig(AbTestConfig())
            .withHost(ServerUrls.getBaseUrl())
            .withNetwork(ABTestNetworkImpl())
            .withToggle(true)
            .withDebug(AppContextHolder.isDebug)
            .build()

        sdk?.refresh()

        initLoginStateListener()
    }

    fun initLoginStateListener() {
        UserManager.addLoginTypeListener(object : UserManager.LoginTypeListener {
            override fun onLoginTypeChanged(newLoginType: Int, lastLoginType: Int) {
                LogManager.warn("AbTestManager") { "initLoginStateListener() >>> onLoginTypeChanged: new: $newLoginType, old: $lastLoginType" }
                // Other login-type values do nothing. For example, switching from TYPE_NOW_ACCOUNT
                // to TYPE_TOC_ACCOUNT removes the account listener and starts the
                // forever-observer.
                when (newLoginType) {
                    UserManager.TYPE_NOW_ACCOUNT -> {
                        // observeForever registrations persist until removed, so each branch
                        // detaches the other trigger. This keeps one source of syncs at a time.
                        UserManager.observeShopeeBindNowId().removeObserver(shopeeBindNowIdObserver)
                        UserManager.addListener(nowAccountInfoListener, true)
                    }

                    UserManager.TYPE_TOC_ACCOUNT -> {
                        UserManager.removeListener(nowAccountInfoListener)
                        UserManager.observeShopeeBindNowId().observeForever(shopeeBindNowIdObserver)
                    }

                    UserManager.TYPE_LOG_OUT -> {
                        UserManager.observeShopeeBindNowId().removeObserver(shopeeBindNowIdObserver)
                        UserManager.removeListener(nowAccountInfoListener)
                        // Neither trigger stays attached after logout, so the sync happens right
                        // here.
                        refreshABTestCache()
                    }
                }
            }
        })
    }

    fun refreshABTestCache() {
        LogManager.debug("AbTestManager") { "refreshABTestCache()" }
        sdk?.syncConfig()
    }

    /**
     * Syncs on each successful account update. It is attached only while the login type is
     * TYPE_NOW_ACCOUNT.
     */
    private val nowAccountInfoListener = object : UserManager.LoginStateListener {
        override fun onSuccess() {
            LogManager.warn("AbTestManager") { "Now account updated! >>> nowId is : ${UserManager.loginUser?.userDeliveryId}" }
            refreshABTestCache()
        }
    }

    /**
     * LiveData delivers any already-set value when observeForever registers, so attaching it can
     * sync at once. Each later value, null included, also syncs.
     */
    private val shopeeBindNowIdObserver = Observer<Long?> { bindNowId ->
        LogManager.warn("AbTestManager") { "Shopee-bind nowId updated! >>> nowId is : $bindNowId, shopeeId: ${UserManager.shopeeUserId}" }
        refreshABTestCache()
    }
}
