/*
 * Builds the JSON-serialisable form of a v4 tracking event from an EventBuilder. It combines the
 * builder's values with device details, tracker metadata, session state and experiment data, all
 * read at construction time. The Gson field names set the wire keys. Construction fails if the
 * tracker's trackingMeta has not been set. Experiment groups, platform implementation and the
 * fingerprint are filtered or defaulted before they are stored.
 */
package app.tracking5

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.utils.NetworkUtils
import com.google.gson.annotations.SerializedName

class TrackingEvent2 internal constructor(builder: EventBuilder) {

    /**
     * Marked transient so Gson leaves it out of the JSON; it is 7 by default and raised to 10 for
     * install operations.
     */
    @Transient
    var priority:Int = 7

    /**
     * os and type are fixed for every event and cannot be changed by the builder.
     */
    @SerializedName("os")
    private val os = "android"

    @SerializedName("type")
    private val type = "v4"

    @SerializedName("operation")
    val operation: String

    @SerializedName("page_type")
    private val pageType: String?

    @SerializedName("page_section")
    private val pageSection: String?

    @SerializedName("target_type")
    private val targetType: String?

    @SerializedName("data")
    private val data: Map<String, Any?>?

    @SerializedName("position_id")
    private val positionId: String?

    @SerializedName("tracker_id")
    private val trackerId: Long?

    @SerializedName("target_property")
    private val targetProperty: Map<String, Any?>?

    @SerializedName("target_type_ext")
    private val targetTypeExt: String?

    @SerializedName("target_property_ext")
    private val targetPropertyExt: Map<String, Any?>?

    @SerializedName("domain")
    private val domain: String?

    @SerializedName("user_agent")
    private val userAgent: String?

    @SerializedName("event_timestamp")
    private val eventTimestamp: Long

    @SerializedName("pub_id")
    private val pubId: String?

    @SerializedName("pub_context_id")
    private val pubContextId: String?

    @SerializedName("os_version")
    private val osVersion: String?

    @SerializedName("brand")
    private val brand: String?

    @SerializedName("model")
    private val model: String?

    @SerializedName("wifi")
    private val wifi: Boolean

    @SerializedName("sdk_version")
    private val sdkVersion: String

    @SerializedName("de_device_id")
    private val deDeviceId: String?

    @SerializedName("platform_implementation")
    private val platformImplementation: String

    /**
     * appId also forms part of the experiment lookup key when no trackerId is set.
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

    @SerializedName("user_id")
    private val userId: Long?

    @SerializedName("ab_test")
    private val abTest: String?

    @SerializedName("rn_version")
    private val rnVersion: String?

    @SerializedName("exp_version")
    private val expVersion: Long?

    @SerializedName("exp_group_id")
    private val expGroupId: List<Long>?

    @SerializedName("ads_info")
    private val adsInfo: Map<String, Any?>?

    @SerializedName("session_id")
    private val sessionId: String?

    @SerializedName("sequence_id")
    private val sequenceId: Long?

    @SerializedName("dfp_sps")
    private val dfpSps: String?

    init {
        operation = builder.operation
        pageType = builder.pageType
        pageSection = builder.pageSection
        targetType = builder.targetType
        data = builder.data
        positionId = builder.positionId
        trackerId = builder.trackerId
        targetProperty = builder.targetProperty
        targetTypeExt = builder.targetTypeExt
        targetPropertyExt = builder.targetPropertyExt
        domain = builder.domain
        userAgent = builder.userAgent
        // The builder's timestamp is sent under event_timestamp.
        eventTimestamp = builder.timestamp
        pubId = builder.pubId
        pubContextId = builder.pubContextId

        val deviceInfoManager = DeviceInfoManager
        osVersion = deviceInfoManager.getAndroidVersion()
        brand = deviceInfoManager.getBrand()
        model = deviceInfoManager.getModel()
        wifi = NetworkUtils.isWiFiNetwork()
        sdkVersion = "4.7.1.1"
        deDeviceId = deviceInfoManager.getFingerPrint()
        val builderPlatformImplementation = builder.platformImplementation
        // A null or empty builder value falls back to android, so the serialised field is never
        // null.
        platformImplementation = if (!builderPlatformImplementation.isNullOrEmpty()) builderPlatformImplementation else "android"

        // Throws IllegalStateException when trackingMeta is null, so the tracker must be set up
        // before any event is created.
        val tracker = ShopeeTracker.getInstance()
            .trackingMeta ?: throw IllegalStateException("you must call initialize trackingMeta first")
        appId = tracker.appId
        appVersion = tracker.app_version
        country = tracker.locale
        signature = tracker.cookies?.SPC_T_ID
        token = tracker.cookies?.SPC_T_IV
        advertisingId = tracker.advertising_id
        deviceId = tracker.finger_print
        installChannel = tracker.install_channel
        platform = tracker.platform.value

        // config may be null; that leaves userId, abTest, rnVersion, expVersion and dfpSps null,
        // and only beGroupId can then fill expGroupId.
        val config = ShopeeTracker.getInstance().configInstance
        userId = config?.userId
        abTest = config?.abtestSignature
        rnVersion = config?.rnVersion

        // 實驗數據的查詢鍵: 優先 trackerId，否則由 operation.appId.pageType.pageSection.targetType 組成
        val rawEventKey = trackerId?.toString()
            ?: "$operation.$appId.${pageType ?: ""}.${pageSection ?: ""}.${targetType ?: ""}"

        // With no trackerId, operation click, appId 3, pageType home, a null pageSection and
        // targetType banner, the key is click.3.home..banner; with trackerId 42 it is just 42.
        val expInfo = if (rawEventKey.isNotEmpty()) config?.getExpData(rawEventKey) else null

        // 實驗分組為空或超過 1000 個時不上報
        var tempExpGroupId: List<Long>? = expInfo?.groupId
        if (tempExpGroupId.isNullOrEmpty() || tempExpGroupId.size > 1000) {
            tempExpGroupId = null
        }

        val beGroupId = builder.beGroupId
        // expVersion is taken even when the group list was dropped.
        expVersion = expInfo?.version

        // 合併 beGroupId，合併後總數不超過 1000
        if (!beGroupId.isNullOrEmpty() && ((tempExpGroupId?.size ?: 0) + beGroupId.size) <= 1000) {
            // Experiment ids come first, then beGroupId ids. For 998 experiment ids and 3
            // beGroupId ids the sum of 1001 exceeds the limit, so only the 998 stay; with no
            // experiment ids, up to 1000 beGroupId ids are kept on their own.
            tempExpGroupId = (tempExpGroupId ?: emptyList()).plus(beGroupId)
        }
        expGroupId = tempExpGroupId

        // 安裝類事件提高優先級
        if (operation in INSTALL_ACTIONS) {
            priority =  10
        }

        adsInfo = builder.adsInfo
        sessionId = SessionManager.getSessionId()
        sequenceId = builder.sequenceId

        // 指紋的 UTF-8 長度超過 3072 字節時不上報
        val fingerPrint=  config?.fingerPrint
        // toByteArray encodes as UTF-8, so 1024 three-byte characters give 3072 bytes and are
        // kept, while one more character drops the value.
        dfpSps = if(fingerPrint != null && fingerPrint.toByteArray().size <= 3072) fingerPrint else null
    }

    companion object {
        @JvmField
        val INSTALL_ACTIONS = setOf(
            "action_install",
            "action_install_report",
            "action_install_extend"
        )
    }
}
