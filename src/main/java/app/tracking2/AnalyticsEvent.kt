/*
 * Builds one serializable tracking record from a TrackingEvent2 by copying the event's fields and
 * reading device, network, session and app metadata from singletons at construction time, with
 * Gson SerializedName annotations giving the JSON keys. The init block runs after every property
 * initializer above it. It fills tracking meta, cookies, experiment groups, fingerprint values and
 * a copied extra-data map, and may raise level for UTM-matched or install operations. Last, it
 * hands the finished event to UserPathManager and stores the path fields that come back.
 * Construction throws if the tracker's trackingMeta has not been set.
 */
package app.tracking2

import app.tracking.UtmTracker
import app.tracking.auto.BoxManager
import com.google.gson.annotations.SerializedName
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.mmp.MMPIDHandler
import com.dalveren.shopeetracker.utils.NetworkUtils
import com.dalveren.userpath.UserPathManager

class AnalyticsEvent(e: TrackingEvent2) {

    companion object {
        /**
         * Membership here raises level to 9 in init.
         */
        val installActions = setOf("action_install", "action_install_report", "action_install_extend")
        /**
         * Holds the same three operations as installActions; it is used only to let install events
         * bypass the sequence-id gate on dfpSps.
         */
        val installActionsOrdered = setOf("action_install", "action_install_extend", "action_install_report")
    }

    @Transient
    var level = 6

    @SerializedName("os")
    private val os: String = "android"

    @SerializedName("type")
    private val type: String = "v4"

    @SerializedName("operation")
    val operation: String = e.operation

    @SerializedName("page_type")
    val pageType: String? = e.pageType

    @SerializedName("page_section")
    val pageSection: String? = e.pageSection

    @SerializedName("target_type")
    val targetType: String? = e.targetType

    @SerializedName("position_id")
    val positionId: String? = e.positionId

    @SerializedName("tracker_id")
    val trackerId: Long? = e.trackerId

    @SerializedName("target_property")
    val targetProperty: Map<String, Any?>? = e.targetProperty

    @SerializedName("target_type_ext")
    val targetTypeExt: String? = e.targetTypeExt

    @SerializedName("target_property_ext")
    val targetPropertyExt: Map<String, Any?>? = e.targetPropertyExt

    /**
     * toMutableMap builds a new map, so adding or removing keys here does not touch e.adsInfo.
     */
    @SerializedName("ads_info")
    private val adsInfo: MutableMap<String, Any?>? = e.adsInfo?.toMutableMap()

    @SerializedName("event_timestamp")
    val eventTimestamp: Long = e.timestamp

    @SerializedName("auto_view_id")
    private val autoViewId: String? = e.autoViewId

    @SerializedName("domain")
    private val domain: String? = e.domain

    @SerializedName("user_agent")
    private val userAgent: String? = e.userAgent

    @SerializedName("usage_id")
    private val usageId: Int = e.usageId

    @SerializedName("pub_id")
    private val pubId: String? = e.pubId

    @SerializedName("pub_context_id")
    private val pubContextId: String? = e.pubContextId

    /**
     * This and the device fields below, through deDeviceId, are read once when the event is built,
     * not when it is serialized.
     */
    @SerializedName("os_version")
    private val osVersion: String? = DeviceInfoManager.androidVersion

    @SerializedName("brand")
    private val brand: String? = DeviceInfoManager.brand

    @SerializedName("model")
    private val model: String? = DeviceInfoManager.model

    /**
     * Captures the network type at construction time; a later network change does not update it.
     */
    @SerializedName("wifi")
    private val wifi: Boolean = NetworkUtils.isWiFiNetwork()

    @SerializedName("sdk_version")
    private val sdkVersion: String = "4.7.1.1"

    @SerializedName("de_device_id")
    private val deDeviceId: String? = DeviceInfoManager.fingerPrint

    /**
     * takeIf treats an empty string like null, so both "" and null fall back to "android".
     */
    @SerializedName("platform_implementation")
    private val platformImplementation: String = e.platformImplementation ?.takeIf { !it.isNullOrEmpty() } ?: "android"

    @SerializedName("session_id")
    private val sessionId: String? = SessionManager.sessionId

    /**
     * The event's own sequence id wins; SessionManager's value is used only when it is null.
     */
    @SerializedName("sequence_id")
    private val sequenceId: Long = e.sequenceId ?: SessionManager.sequenceId

    /**
     * Fields without an initializer from here on are all assigned in init, and Kotlin requires
     * each to be set exactly once there.
     */
    @SerializedName("app_id")
    private val appId: Int

    @SerializedName("app_version")
    private val appVersion: String?

    @SerializedName("country")
    private val country: String?

    @SerializedName("signature")
    private val signature: String?

    @SerializedName("token")
    private val token: String?

    @SerializedName("advertising_id")
    private val advertisingId: String?

    @SerializedName("device_id")
    private val deviceId: String?

    @SerializedName("install_channel")
    private val installChannel: Int

    @SerializedName("platform")
    private val platform: String?

    @SerializedName("civ_id")
    private val civId: String?

    @SerializedName("last_civ_id")
    private val lastCivId: String?

    @SerializedName("exp_version")
    private val expVersion: Long?

    @SerializedName("exp_group_id")
    private val expGroupId: List<Long>?

    @SerializedName("user_id")
    private val userId: Long?

    @SerializedName("ab_test")
    private val abTest: String?

    @SerializedName("rn_version")
    private val rnVersion: String?

    @SerializedName("dfp_sps")
    private val dfpSps: String?

    @SerializedName("extra_data")
    private var extraData: Map<String, Any?>? = null

    /**
     * Event payload, possibly replaced by UtmTracker's result for view and auto_view operations.
     */
    @SerializedName("data")
    val data: Map<String, Any?>?

    @SerializedName("pre_s")
    private val preS: PreSource?

    @SerializedName("lv_id")
    private val lvId: String?

    @SerializedName("v_id")
    private val vId: String?

    @SerializedName("is_back")
    private val isBack: Boolean

    /**
     * Runs after all property initializers above, so operation, pageType, trackerId and sequenceId
     * already hold their values when read here.
     */
    init {
        // A missing meta aborts construction with IllegalStateException.
        val trackingMeta = ShopeeTracker.getInstance().trackingMeta ?: throw IllegalStateException("you must call initialize trackingMeta first")
        appId = trackingMeta.appId
        appVersion = trackingMeta.app_version
        country = trackingMeta.locale

        val cookies = trackingMeta.cookies
        // Both values come from the cookies object, and a null cookies leaves both null.
        signature = cookies?.SPC_T_ID
        token = cookies?.SPC_T_IV

        advertisingId = trackingMeta.advertising_id
        deviceId = trackingMeta.finger_print
        installChannel = trackingMeta.install_channel

        platform = trackingMeta.platform.value

        // work on a copy so the configured extra data is left untouched
        val extraData = ShopeeTracker.getInstance()?.configInstance?.getExtraData()?.toMutableMap() ?: LinkedHashMap()
        // The string channel goes into extra data under install_channel, alongside the numeric
        // installChannel field.
        if (trackingMeta.install_channel_str != null) {
            extraData["install_channel"] = trackingMeta.install_channel_str
        }
        // Only action_install carries the pre-install name, not the report or extend variants.
        if (operation == "action_install" && trackingMeta.af_pre_install_name != null) {
            extraData["AF_PRE_INSTALL_NAME"] = trackingMeta.af_pre_install_name
        }

        // Null and empty ids both fall back to BoxManager's current values.
        civId = e.civId.takeIf { !it.isNullOrEmpty() } ?: BoxManager.getCivId()
        lastCivId = e.lastCivId.takeIf { !it.isNullOrEmpty() } ?: BoxManager.getLastCivId()
        var eventData = e.data

        val isView = (operation == "view")
        if (isView || operation == "auto_view") {
            // Only a plain view notifies BoxManager, while auto_view skips this step; a null
            // pageType is passed as an empty string.
            if (isView) {
                BoxManager.onPageView(pageType ?: "")
            }
            // A non-null UTM result replaces the payload and sets level to 8, while null leaves
            // both unchanged.
            UtmTracker.trackOperation(operation, eventData)?.let {
                level = 8
                eventData = it
            }
        }

        // This runs after the UTM step, so an install operation ends at level 9 whatever level
        // held before.
        if (installActions.contains(operation)) {
            level = 9
        }

        val configInstance = ShopeeTracker.getInstance().configInstance

        // experiment key: the tracker id, or the event's identifying fields joined by dots
        val experimentKey = if (trackerId != null) {
            // With trackerId null, operation click, appId 4, pageType home, pageSection null and
            // targetType item, the key is click.4.home..item, since null fields leave empty
            // segments.
            trackerId.toString()
        } else listOf(operation, appId.toString(), pageType ?: "", pageSection ?: "", targetType ?: "").joinToString(".")
        val experiment = if (experimentKey.isNotEmpty() && configInstance != null) configInstance.getExpData(experimentKey) else null
        // Experiment group ids are kept only when there are 1 to 1000 of them; a longer list is
        // dropped whole, not trimmed.
        var _expGroupId = experiment?.groupId.takeIf { !it.isNullOrEmpty() && it.size <= 1000 }

        // Backend group ids are appended only if the combined count stays at or below 1000. For
        // example, 900 experiment ids plus 200 backend ids gives 1100, so the backend list is
        // skipped and the 900 remain. If the experiment list was dropped, the backend list alone
        // must have 1000 or fewer entries.
        e.beGroupId.takeIf { !it.isNullOrEmpty() && it.size + (_expGroupId?.size ?: 0) <= 1000 }?.let {
            _expGroupId = (_expGroupId ?: listOf()) + it
        }

        expVersion = experiment?.version
        expGroupId = _expGroupId
        userId = configInstance?.userId
        abTest = configInstance?.abtestSignature
        // In the fingerprint gate that follows, sequence id 7 or 25 sends the fingerprint, while
        // 23 or 60 sends it only for install operations. A fingerprint longer than 3072 UTF-8
        // bytes is dropped.
        rnVersion = configInstance?.rnVersion
        // the fingerprint is sent only for early or every fifth sequence id, and for install events
        dfpSps = if (sequenceId <= 10 || (sequenceId <= 50 && sequenceId % 5 == 0L) ||
            installActionsOrdered.contains(operation)
        ) configInstance?.getFingerPrint().takeIf { it != null && it.toByteArray().size <= 3 * 1024 } else null
        if ((isView || operation == "click")) {
            // The short token is added only for view and click, not auto_view, and only when it is
            // 500 characters or fewer.
            configInstance?.getShortDfpToken().takeIf { it != null && it.length <= 500 }?.let {
                extraData["sdfp_cs"] = it
            }
        }

        // The nested lets only forward the four event fields, and a non-null MMP id is stored
        // under mmp_id.
        e.operation.let { op ->
            e.pageType.let { pt ->
                e.pageSection.let { ps ->
                    e.targetType.let { tt ->
                        MMPIDHandler.getMMPIDBy(op, pt, ps, tt)
                    }
                }
            }
        } ?.let {
            extraData["mmp_id"] = it
        }

        // An empty map leaves the extraData property null.
        if (extraData.isNotEmpty()) {
            this.extraData = extraData
        }
        data = eventData

        // Called after every other field is set, and the four user-path fields below are taken
        // from its result.
        val userPath = UserPathManager.handleEvent(this)
        preS = userPath.preS
        lvId = userPath.lvId
        vId = userPath.vId
        isBack = userPath.isBack
    }
}
