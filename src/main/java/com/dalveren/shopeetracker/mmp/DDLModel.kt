/*
 * Builds the JSON body for the DDL request. At construction it copies tracking meta, device info,
 * session, network type and config values into fields, along with the caller's install id and
 * extra data map. Gson serializes these fields under their @SerializedName keys. Field
 * initializers run top to bottom and then init, so every value is read once, when DDLUtil.sendDDL
 * creates the instance.
 */
package com.dalveren.shopeetracker.mmp

import androidx.annotation.Keep
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.utils.NetworkUtils
import com.google.gson.annotations.SerializedName

/**
 * Kept so the field names survive minification; each field is serialized under its @SerializedName key.
 */
@Keep
internal class DDLModel constructor(actionInstallId: String, ddlData: Map<String, Any>) {

    /**
     * Transient on the delegate keeps Gson from writing the Lazy holder itself; the lazy is
     * resolved by the first field initializer below.
     */
    @delegate:Transient
    private val meta by lazy { ShopeeTracker.getInstance().getTrackingMeta() }

    /**
     * This may yield null, which leaves rn_version, userid and dfp_sps null.
     */
    @delegate:Transient
    private val config by lazy { ShopeeTracker.getInstance().getConfigInstance() }

    // tracking meta
    @SerializedName("advertising_id")
    private val advertising_id = meta.advertising_id

    @SerializedName("action_install_id")
    private val action_install_id = actionInstallId

    @SerializedName("app_id")
    private val app_id = meta.appId

    @SerializedName("app_version")
    private val app_version = meta.app_version

    @SerializedName("brand")
    private val brand = DeviceInfoManager.getBrand()

    @SerializedName("country")
    private val country = meta.locale

    @SerializedName("deviceid")
    private val deviceid = meta.finger_print


    /**
     * Unlike deviceid, this comes from DeviceInfoManager rather than tracking meta, so both ids
     * are sent.
     */
    @SerializedName("de_device_id")
    private val de_device_id = DeviceInfoManager.getFingerPrint()


    /**
     * Wall-clock time when the model is built, just before the request is created.
     */
    @SerializedName("event_timestamp")
    private val event_timestamp = System.currentTimeMillis()

    @SerializedName("model")
    private val model = DeviceInfoManager.getModel()

    @SerializedName("os")
    private val os = "Android"

    @SerializedName("os_version")
    private val os_version = DeviceInfoManager.getAndroidVersion()

    @SerializedName("platform")
    private val platform = meta.platform

    @SerializedName("rn_version")
    private val rn_version: String? = config?.rnVersion

    @SerializedName("sdk_version")
    private val sdk_version = "4.7.1.1"

    @SerializedName("session_id")
    private val session_id = SessionManager.getSessionId()

    @SerializedName("wifi")
    private val wifi: Boolean

    @SerializedName("userid")
    private val userid: Long?

    @SerializedName("dfp_sps")
    private val dfp_sps: String? //use config

    @SerializedName("data")
    private val data: Map<String, Any>?

    init {
        // Runs after all initializers above, so meta and config are already resolved here.
        wifi = NetworkUtils.isWiFiNetwork()

        userid = config?.userId
        dfp_sps = config?.fingerPrint
        data = ddlData
    }
}
