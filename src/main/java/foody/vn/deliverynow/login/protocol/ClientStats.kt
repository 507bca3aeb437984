/*
 * Holds a snapshot of device and app state and turns it into the DeviceInfo protobuf message,
 * either in full or as a delta against an earlier snapshot. Every property has a default, so
 * callers can set only what they know, and clientType starts at "android". The no-argument
 * toProtobuf copies every field. The one-argument form compares each field with an older snapshot
 * and sets only the ones that changed, so a caller that keeps the last snapshot it sent can send
 * just the differences.
 */
package foody.vn.deliverynow.login.protocol

import android.util.Base64

import androidx.annotation.Keep

import com.dalveren.protocol.shop.DeviceInfo

import okio.ByteString

@Keep
data class ClientStats(
    val deviceId: String? = "",
    val machineCode: String? = "",
    val appVersion: Int = 0,
    val pnToken: String? = "",
    val userAgent: String? = "",
    val isRooted: Boolean = false,
    val deviceFingerprint: String? = "",
    val isFingerprintTempered: Boolean = false,
    val fingerprintBeforeTemper: String? = "",
    val longitude: Float = 0F,
    val latitude: Float = 0F,
    val locationSetting: Int = 0,
    val platform: Int = 0,
    val source: String? = "",
    val systemVersion: String? = "",
    val language: String? = "",
    val appVersionName: String? = "",
    val deviceModel: String? = "",
    val deviceBrand: String? = "",
    val networkType: String? = "",
    val cellularType: String? = "",
    val rnVersion: Int = 0,
    val clientType: String? = "android",
    val tongdunBlackboxData: String? = "",
    val appPackageName: String? = "",
    val isUsingVpn: Boolean = false,
    val carrier: String? = "",
    val securityDeviceFingerprint: String? = ""
) {
    fun toProtobuf(): DeviceInfo {

        // deviceId is treated as Base64 text and decoded with Base64.DEFAULT, so "AQID" goes out
        // as the bytes 01 02 03. pnToken, deviceFingerprint and fingerprintBeforeTemper are sent
        // as their UTF-8 bytes, with null turned into empty bytes. The other strings are handed to
        // the builder as they are, null included.
        return DeviceInfo.Builder()
            .deviceid(ByteString.of(*Base64.decode(deviceId, Base64.DEFAULT)))
            .machine_code(machineCode)
            .appversion(appVersion)
            .pn_token(ByteString.encodeUtf8(pnToken ?: ""))
            .user_agent(userAgent)
            .is_rooted(isRooted)
            .device_fingerprint(ByteString.encodeUtf8(deviceFingerprint ?: ""))
            .is_fingerprint_tempered(isFingerprintTempered)
            .fingerprint_before_temper(ByteString.encodeUtf8(fingerprintBeforeTemper ?: ""))
            .longitude(longitude)
            .latitude(latitude)
            .location_setting(locationSetting)
            .platform(platform)
            .source(source)
            .system_version(systemVersion)
            .language(language)
            .app_version_name(appVersionName)
            .device_model(deviceModel)
            .device_brand(deviceBrand)
            .network_type(networkType)
            .cellular_type(cellularType)
            .rn_version(rnVersion)
            .client_type(clientType)
            .tongdun_blackbos_data(tongdunBlackboxData)
            .app_package_name(appPackageName)
            .is_using_vpn(isUsingVpn)
            .carrier(carrier)
            .security_device_fingerprint(securityDeviceFingerprint)
            .build()
    }

    // Sets only the fields that differ from oldStats.
    fun toProtobuf(oldStats: ClientStats): DeviceInfo {
        // Any field not set below keeps whatever the builder starts with. When both snapshots are
        // equal in every property, the built message has no field set.
        val builder = DeviceInfo.Builder()

        if (deviceId != oldStats.deviceId) {
            // Here deviceId goes out as its Base64-decoded bytes, with null becoming empty bytes.
            builder.deviceid(ByteString.of(*Base64.decode(deviceId ?: "", Base64.DEFAULT)))
        }
        // String properties are compared by content with null-safe equality. Null against null
        // counts as unchanged, and null against "" counts as a change.
        if (machineCode != oldStats.machineCode) {
            builder.machine_code(machineCode)
        }
        if (appVersion != oldStats.appVersion) {
            builder.appversion(appVersion)
        }
        // The comparison is on the Kotlin strings, before encoding. A change from null to "" is
        // therefore sent even though both become the same empty bytes.
        if (pnToken != oldStats.pnToken) {
            builder.pn_token(ByteString.encodeUtf8(pnToken ?: ""))
        }
        if (userAgent != oldStats.userAgent) {
            builder.user_agent(userAgent)
        }
        if (isRooted != oldStats.isRooted) {
            builder.is_rooted(isRooted)
        }
        if (deviceFingerprint != oldStats.deviceFingerprint) {
            builder.device_fingerprint(ByteString.encodeUtf8(deviceFingerprint ?: ""))
        }
        if (isFingerprintTempered != oldStats.isFingerprintTempered) {
            builder.is_fingerprint_tempered(isFingerprintTempered)
        }
        if (fingerprintBeforeTemper != oldStats.fingerprintBeforeTemper) {
            builder.fingerprint_before_temper(ByteString.encodeUtf8(fingerprintBeforeTemper ?: ""))
        }
        // Float != compares by value. 0F and -0F count as equal and are skipped, while NaN never
        // equals itself, so a NaN longitude is set on every call.
        if (longitude != oldStats.longitude) {
            builder.longitude(longitude)
        }
        if (latitude != oldStats.latitude) {
            builder.latitude(latitude)
        }
        if (locationSetting != oldStats.locationSetting) {
            builder.location_setting(locationSetting)
        }
        if (platform != oldStats.platform) {
            builder.platform(platform)
        }
        if (source != oldStats.source) {
            builder.source(source)
        }
        if (systemVersion != oldStats.systemVersion) {
            builder.system_version(systemVersion)
        }
        if (language != oldStats.language) {
            builder.language(language)
        }
        if (appVersionName != oldStats.appVersionName) {
            builder.app_version_name(appVersionName)
        }
        if (deviceModel != oldStats.deviceModel) {
            builder.device_model(deviceModel)
        }
        if (deviceBrand != oldStats.deviceBrand) {
            builder.device_brand(deviceBrand)
        }
        if (networkType != oldStats.networkType) {
            builder.network_type(networkType)
        }
        if (cellularType != oldStats.cellularType) {
            builder.cellular_type(cellularType)
        }
        if (rnVersion != oldStats.rnVersion) {
            builder.rn_version(rnVersion)
        }
        if (clientType != oldStats.clientType) {
            builder.client_type(clientType)
        }
        if (tongdunBlackboxData != oldStats.tongdunBlackboxData) {
            builder.tongdun_blackbos_data(tongdunBlackboxData)
        }
        if (appPackageName != oldStats.appPackageName) {
            builder.app_package_name(appPackageName)
        }
        if (isUsingVpn != oldStats.isUsingVpn) {
            builder.is_using_vpn(isUsingVpn)
        }
        if (carrier != oldStats.carrier) {
            builder.carrier(carrier)
        }
        if (securityDeviceFingerprint != oldStats.securityDeviceFingerprint) {
            builder.security_device_fingerprint(securityDeviceFingerprint)
        }

        return builder.build()
    }

    /**
     * Replaces the generated data class toString. Printing or logging a ClientStats shows only
     * tongdunBlackboxData, for example "tongdunBlackboxData = abc", and none of the other
     * properties.
     */
    override fun toString(): String {
        return "tongdunBlackboxData = $tongdunBlackboxData"
    }
}
