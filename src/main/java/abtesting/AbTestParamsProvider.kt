package abtesting

import abtestapi.AbTestConfig

/**
 * The config face the app implements, one function a value; each value of [AbTestConfig] reads
 * the function that supplies it.
 */
interface AbTestParamsProvider : AbTestConfig {
    /** region (country code) */
    fun regionCode(): String?
    /** login state */
    fun loginState(): Int
    /** OS version */
    fun osVersion(): String?
    /** RN version, sent as rn_version */
    fun rnVersion(): String?
    /** platform */
    fun platform(): String?
    /** package name, sent as package_name */
    fun packageName(): String?
    /** device id */
    fun deviceId(): String?
    /** device fingerprint */
    fun deviceFingerprint(): String?
    /** user id */
    fun userId(): Long?
    /** device model */
    fun deviceModel(): String?
    /** shop id */
    fun shopId(): Long?
    /** app version */
    fun appVersion(): String?
    /** custom id */
    fun customId(): String?
    /** app language */
    fun appLanguage(): String?

    override val region: String? get() = regionCode()
    override val loginState: Int get() = loginState()
    override val osVersion: String? get() = osVersion()
    override val rnVersion: String? get() = rnVersion()
    override val platform: String? get() = platform()
    override val packageName: String? get() = packageName()
    override val deviceId: String? get() = deviceId()
    override val deviceFingerprint: String? get() = deviceFingerprint()
    override val userId: Long? get() = userId()
    override val deviceMode: String? get() = deviceModel()
    override val shopId: Long? get() = shopId()
    override val appVersion: String? get() = appVersion()
    override val customId: String? get() = customId()
    override val appLanguage: String? get() = appLanguage()
}
