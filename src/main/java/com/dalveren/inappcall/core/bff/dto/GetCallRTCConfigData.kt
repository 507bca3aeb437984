package com.dalveren.inappcall.core.bff.dto

import com.google.gson.annotations.SerializedName

/**
 * RTC (Real-time Communication) configuration data class.
 *
 * This data class encapsulates the configuration parameters required
 * for initializing and operating the RTC engine, including authentication
 * credentials and server endpoints.
 */
class GetCallRTCConfigData(
    /** Application key for RTC authentication */
    @SerializedName("app_key")
    val appKey: String = "",
    /** Application secret for RTC authentication */
    @SerializedName("app_secret")
    val appSecret: String = "",
    /** Server region identifier for RTC service deployment */
    @SerializedName("server_region_id")
    val serverRegionID: Int = 0,
    /** Extended server region name */
    @SerializedName("ext_server_region_name")
    val extServerRegionName: String = "",
    /** Primary domain for RTC SDK validation */
    @SerializedName("sdk_valid_domain")
    val sdkValidDomain: String = "",
    /** Domain for sending RTC QOS (Quality of Service) reports */
    @SerializedName("qos_report_domain")
    val qosReportDomain: String = "",
    /** API domain for RTC service calls */
    @SerializedName("api_domain")
    val apiDomain: String = "",
    /** Backup IP address for SDK validation */
    @SerializedName("backup_sdk_valid_ip")
    val backupSDKValidIP: String = "",
    /** Expiration timestamp for this configuration (seconds) */
    @SerializedName("config_expiry_timestamp_seconds")
    val configExpiryTimestampSeconds: Long = 0
) {

    /**
     * Validates if the configuration is invalid (missing required credentials).
     *
     * @return true if required credentials are missing, false if valid
     */
    fun isInvalid(): Boolean {
        // Only appKey and appSecret are checked. Gson can bypass Kotlin defaults, so a missing key
        // may come through as null rather than ""; isEmpty() on that null would throw. Region,
        // domains and configExpiryTimestampSeconds can be empty or 0 and still pass, so an expired
        // config is never reported as invalid here.
        return appKey.isEmpty() || appSecret.isEmpty()
    }
}
