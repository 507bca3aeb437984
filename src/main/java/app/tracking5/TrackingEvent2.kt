package app.tracking5

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.utils.NetworkUtils
import qm.c_2

/**
 * The event that gets serialized. Builder fields are copied as given, while the device, network,
 * session and tracker fields are read once, at construction.
 */
class TrackingEvent2 internal constructor(builder: EventBuilder) {

    /**
     * Transient keeps priority out of the serialized output. It defaults to 7 and is raised to 10
     * for operations in INSTALL_ACTIONS.
     */
    @Transient
    var priority:Int = 7

    @c_2("os")
    private val os = "android"

    @c_2("type")
    private val type = "v4"

    @c_2("operation")
    val operation: String

    @c_2("page_type")
    private val pageType: String?

    @c_2("page_section")
    private val pageSection: String?

    @c_2("target_type")
    private val targetType: String?

    @c_2("data")
    private val data: Map<String, Any?>?

    @c_2("position_id")
    private val positionId: String?

    @c_2("tracker_id")
    private val trackerId: Long?

    @c_2("target_property")
    private val targetProperty: Map<String, Any?>?

    @c_2("target_type_ext")
    private val targetTypeExt: String?

    @c_2("target_property_ext")
    private val targetPropertyExt: Map<String, Any?>?

    @c_2("domain")
    private val domain: String?

    @c_2("user_agent")
    private val userAgent: String?

    @c_2("event_timestamp")
    private val eventTimestamp: Long

    @c_2("pub_id")
    private val pubId: String?

    @c_2("pub_context_id")
    private val pubContextId: String?

    @c_2("os_version")
    private val osVersion: String?

    @c_2("brand")
    private val brand: String?

    @c_2("model")
    private val model: String?

    @c_2("wifi")
    private val wifi: Boolean

    @c_2("sdk_version")
    private val sdkVersion: String

    @c_2("de_device_id")
    private val deDeviceId: String?

    @c_2("platform_implementation")
    private val platformImplementation: String

    @c_2("app_id")
    private val appId: Int

    @c_2("app_version")
    private val appVersion: String?

    @c_2("country")
    private val country: String?

    @c_2("signature")
    private val signature: String?

    @c_2("token")
    private val token: String?

    @c_2("advertising_id")
    private val advertisingId: String?

    @c_2("device_id")
    private val deviceId: String?

    @c_2("install_channel")
    private val installChannel: Int

    @c_2("platform")
    private val platform: String?

    @c_2("user_id")
    private val userId: Long?

    @c_2("ab_test")
    private val abTest: String?

    @c_2("rn_version")
    private val rnVersion: String?

    @c_2("exp_version")
    private val expVersion: Long?

    @c_2("exp_group_id")
    private val expGroupId: List<Long>?

    @c_2("ads_info")
    private val adsInfo: Map<String, Any?>?

    @c_2("session_id")
    private val sessionId: String?

    @c_2("sequence_id")
    private val sequenceId: Long?

    @c_2("dfp_sps")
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
        // A null or empty value from the builder becomes "android".
        platformImplementation = if (!builderPlatformImplementation.isNullOrEmpty()) builderPlatformImplementation else "android"

        // Construction throws IllegalStateException until trackingMeta has been set on the tracker
        // instance.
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

        // configInstance may be null. Then userId, abTest, rnVersion, the experiment fields and
        // dfpSps all end up null.
        val config = ShopeeTracker.getInstance().configInstance
        userId = config?.userId
        abTest = config?.abtestSignature
        rnVersion = config?.rNVersion

        // 實驗數據的查詢鍵: 優先 trackerId，否則由 operation.appId.pageType.pageSection.targetType 組成
        val rawEventKey = trackerId?.toString()
            ?: "$operation.$appId.${pageType ?: ""}.${pageSection ?: ""}.${targetType ?: ""}"

        // For example, with trackerId null, operation "click", appId 4 and the page and target
        // fields null, the key is "click.4...". The composed form always contains dots, so it is
        // never empty.
        val expInfo = if (rawEventKey.isNotEmpty()) config?.getExpData(rawEventKey) else null

        // 實驗分組為空或超過 1000 個時不上報
        var tempExpGroupId: List<Long>? = expInfo?.groupId
        if (tempExpGroupId.isNullOrEmpty() || tempExpGroupId.size > 1000) {
            tempExpGroupId = null
        }

        // For example, 998 experiment ids plus 2 beGroupId entries gives 1000, so they are merged.
        // With 3 beGroupId entries, none are added and the 998 stay.
        val beGroupId = builder.beGroupId
        expVersion = expInfo?.version

        // 合併 beGroupId，合併後總數不超過 1000
        if (!beGroupId.isNullOrEmpty() && ((tempExpGroupId?.size ?: 0) + beGroupId.size) <= 1000) {
            // Experiment ids come first and beGroupId is appended after them. Duplicates are not
            // removed.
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
        // toByteArray encodes as UTF-8, so for non-ASCII text the 3072-byte limit allows fewer
        // than 3072 characters.
        dfpSps = if(fingerPrint != null && fingerPrint.toByteArray().size <= 3072) fingerPrint else null
    }

    companion object {
        /**
         * JvmField exposes the set to Java as a static field, with no getter.
         */
        @JvmField
        val INSTALL_ACTIONS = setOf(
            "action_install",
            "action_install_report",
            "action_install_extend"
        )
    }
}
