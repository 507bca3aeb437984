package com.dalveren.shopeetracker.mmp

import androidx.annotation.Keep
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.utils.NetworkUtils
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept so the field names survive minification; each field is serialized under its c_2 key.
 */
@Keep
internal class DDLModel constructor(actionInstallId: String, ddlData: Map<String, Any>) {

    /**
     * Transient delegates keep the lazy holders themselves out of the serialized JSON.
     */
    @delegate:Transient
    private val meta by lazy { ShopeeTracker.getInstance().getTrackingMeta() }

    /**
     * May be null, so every field read from it is nullable.
     */
    @delegate:Transient
    private val config by lazy { ShopeeTracker.getInstance().getConfigInstance() }

    // tracking meta
    @c_2("advertising_id")
    private val advertising_id = meta.advertising_id

    @c_2("action_install_id")
    private val action_install_id = actionInstallId

    @c_2("app_id")
    private val app_id = meta.appId

    @c_2("app_version")
    private val app_version = meta.app_version

    @c_2("brand")
    private val brand = DeviceInfoManager.getBrand()

    @c_2("country")
    private val country = meta.locale

    @c_2("deviceid")
    private val deviceid = meta.finger_print


    @c_2("de_device_id")
    private val de_device_id = DeviceInfoManager.getFingerPrint()


    /**
     * Set once at construction, so it records when the model was built rather than when it was
     * sent.
     */
    @c_2("event_timestamp")
    private val event_timestamp = System.currentTimeMillis()

    @c_2("model")
    private val model = DeviceInfoManager.getModel()

    @c_2("os")
    private val os = "Android"

    @c_2("os_version")
    private val os_version = DeviceInfoManager.getAndroidVersion()

    @c_2("platform")
    private val platform = meta.platform

    @c_2("rn_version")
    private val rn_version: String? = config?.rnVersion

    @c_2("sdk_version")
    private val sdk_version = "4.7.1.1"

    @c_2("session_id")
    private val session_id = SessionManager.getSessionId()

    /**
     * Assigned in init because its value is read from the network state when the model is built.
     */
    @c_2("wifi")
    private val wifi: Boolean

    @c_2("userid")
    private val userid: Long?

    @c_2("dfp_sps")
    private val dfp_sps: String? //use config

    @c_2("data")
    private val data: Map<String, Any>?

    init {
        // Reflects the connection at construction time only.
        wifi = NetworkUtils.isWiFiNetwork()

        userid = config?.userId
        dfp_sps = config?.fingerPrint
        data = ddlData
    }
}
