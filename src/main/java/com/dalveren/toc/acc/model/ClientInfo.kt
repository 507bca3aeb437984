/*
 * Holds client and device details for JSON serialization, with Gson's SerializedName mapping each
 * property to a snake_case key. Callers either construct ClientInfo directly or fill a Builder
 * through chained setters and then call build, which passes each builder field to the constructor
 * argument of the same name. Every property is nullable and defaults to null, so any subset may be
 * supplied. The nested objects hold named constants, but the class itself never refers to them.
 */
package com.dalveren.toc.acc.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * Gson can therefore create an instance and leave keys missing from the JSON as null. Under Gson's
 * default settings, null properties are left out when serializing.
 */
data class ClientInfo(
    @SerializedName("identifier") val clientIdentifier: ClientIdentifier? = null,
    @SerializedName("version") val clientVersion: ClientVersion? = null,
    @SerializedName("platform") val platform: Int? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
    @SerializedName("device_model") val deviceModel: String? = null,
    @SerializedName("device_brand") val deviceBrand: String? = null,
    @SerializedName("app_package_name") val appPackageName: String? = null,
    @SerializedName("app_type") val appType: Int? = null,
    @SerializedName("is_using_vpn") val isUsingVpn: Boolean? = null,
    @SerializedName("network_type") val networkType: String? = null,
    @SerializedName("cellular_type") val cellularType: String? = null,
    @SerializedName("carrier") val carrier: String? = null,
    @SerializedName("is_fingerprint_tempered") val isFingerprintTempered: Boolean? = null,
    @SerializedName("fingerprint_before_temper")
    val fingerprintBeforeTemper: List<Byte>? = null,
    @SerializedName("is_rooted") val isRooted: Boolean? = null,
    @SerializedName("machine_code") val machineCode: String? = null,
    @SerializedName("pn_token") val pnToken: List<Byte>? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("gcm_subscription") val gcmSubscription: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("location_setting") val locationSetting: Int? = null
) {
    // Mutable, unsynchronized accumulator for ClientInfo. Each setter replaces one field and
    // returns this Builder through apply, so calls chain in any order and a later call to the same
    // setter wins.
    class Builder {
        fun setClientIdentifier(clientIdentifier: ClientIdentifier?) =
            apply { this.clientIdentifier = clientIdentifier }

        fun setClientVersion(clientVersion: ClientVersion?) =
            apply { this.clientVersion = clientVersion }

        fun setPlatform(platform: Int?) = apply { this.platform = platform }

        fun setUserAgent(userAgent: String?) = apply { this.userAgent = userAgent }

        fun setDeviceModel(deviceModel: String?) = apply { this.deviceModel = deviceModel }

        fun setDeviceBrand(deviceBrand: String?) = apply { this.deviceBrand = deviceBrand }

        fun setAppPackageName(appPackageName: String?) = apply {
            this.appPackageName = appPackageName
        }

        fun setAppType(appType: Int?) = apply { this.appType = appType }

        fun setIsUsingVpn(isUsingVpn: Boolean?) = apply { this.isUsingVpn = isUsingVpn }

        fun setNetworkType(networkType: String?) = apply { this.networkType = networkType }

        fun setCellularType(cellularType: String?) = apply { this.cellularType = cellularType }

        fun setCarrier(carrier: String?) = apply { this.carrier = carrier }

        fun setIsFingerprintTempered(isFingerprintTempered: Boolean?) = apply {
            this.isFingerprintTempered = isFingerprintTempered
        }

        /**
         * Byte lists serialize as JSON arrays of signed numbers, so the bytes 0x01 and 0xFF become
         * [1, -1].
         */
        fun setFingerprintBeforeTemper(fingerprintBeforeTemper: List<Byte>?) = apply {
            this.fingerprintBeforeTemper = fingerprintBeforeTemper
        }

        fun setIsRooted(isRooted: Boolean?) = apply { this.isRooted = isRooted }

        fun setMachineCode(machineCode: String?) = apply { this.machineCode = machineCode }

        fun setPnToken(pnToken: List<Byte>?) = apply { this.pnToken = pnToken }

        fun setLanguage(language: String?) = apply { this.language = language }

        fun setGcmSubscription(gcmSubscription: String?) = apply {
            this.gcmSubscription = gcmSubscription
        }

        fun setLatitude(latitude: Double?) = apply { this.latitude = latitude }

        fun setLongitude(longitude: Double?) = apply { this.longitude = longitude }

        fun setLocationSetting(locationSetting: Int?) = apply {
            this.locationSetting = locationSetting
        }

        /**
         * May be called more than once, and each call returns a new ClientInfo from the current
         * fields. The list references pass through unchanged, so mutating a MutableList given to
         * setFingerprintBeforeTemper or setPnToken afterwards shows up in every instance built
         * from it.
         */
        fun build() = ClientInfo(
            clientIdentifier = clientIdentifier,
            clientVersion = clientVersion,
            platform = platform,
            userAgent = userAgent,
            deviceModel = deviceModel,
            deviceBrand = deviceBrand,
            appPackageName = appPackageName,
            appType = appType,
            isUsingVpn = isUsingVpn,
            networkType = networkType,
            cellularType = cellularType,
            carrier = carrier,
            isFingerprintTempered = isFingerprintTempered,
            fingerprintBeforeTemper = fingerprintBeforeTemper,
            isRooted = isRooted,
            machineCode = machineCode,
            pnToken = pnToken,
            language = language,
            gcmSubscription = gcmSubscription,
            latitude = latitude,
            longitude = longitude,
            locationSetting = locationSetting
        )

        /**
         * Fields that are never set stay null, matching the constructor defaults, so build() with
         * no setters equals ClientInfo().
         */
        private var clientIdentifier: ClientIdentifier? = null
        private var clientVersion: ClientVersion? = null
        private var platform: Int? = null
        private var userAgent: String? = null
        private var deviceModel: String? = null
        private var deviceBrand: String? = null
        private var appPackageName: String? = null
        private var appType: Int? = null
        private var isUsingVpn: Boolean? = null
        private var networkType: String? = null
        private var cellularType: String? = null
        private var carrier: String? = null
        private var isFingerprintTempered: Boolean? = null
        private var fingerprintBeforeTemper: List<Byte>? = null
        private var isRooted: Boolean? = null
        private var machineCode: String? = null
        private var pnToken: List<Byte>? = null
        private var language: String? = null
        private var gcmSubscription: String? = null
        private var latitude: Double? = null
        private var longitude: Double? = null
        private var locationSetting: Int? = null
    }

    // Int values 1 to 5; nothing here ties them to the platform property, which accepts any Int.
    object PlatformType {
        const val IOS_WEB = 1
        const val IOS_APP = 2
        const val ANDROID_WEB = 3
        const val ANDROID_APP = 4
        const val PC_WEB = 5
    }

    // These codes are Strings, not Ints, so they serialize as quoted JSON strings such as "1"
    // rather than the number 1.
    object NetworkType {
        const val UNKNOWN = "0"
        const val WIFI = "1"
        const val CELLULAR = "2"
    }

    // Int values 0 to 2, ordered from no permission through permission with GPS off to permission
    // with GPS on.
    object LocationSetting {
        const val NO_PERM = 0
        const val PERM_GPS_OFF = 1
        const val PERM_GPS_ON = 2
    }

    // String values; machineCode is a plain String, so it is not limited to these three.
    object MachineCode {
        const val ANDROID = "android"
        const val GPNS = "android_gpns"
        const val GSM = "android_gcm"
    }
}
