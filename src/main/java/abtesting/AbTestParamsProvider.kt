package abtesting

import abtestapi.AbTestConfig

/**
 * The config face the app implements, one short-named function a value; each named value of
 * [AbTestConfig] reads the function that supplies it.
 */
interface AbTestParamsProvider : AbTestConfig {
    /** region (country code) */
    fun a(): String?
    /** login state */
    fun b(): Int
    /** OS version */
    fun c(): String?
    /** RN version, sent as rn_version */
    fun d(): String?
    /** platform */
    fun e(): String?
    /** package name, sent as package_name */
    fun f(): String?
    /** device id */
    fun g(): String?
    /** device fingerprint */
    fun h(): String?
    /** user id */
    fun i(): Long?
    /** device model */
    fun j(): String?
    /** shop id */
    fun k(): Long?
    /** app version */
    fun l(): String?
    /** custom id */
    fun m(): String?
    /** app language */
    fun n(): String?

    override val region: String? get() = a()
    override val loginState: Int get() = b()
    override val osVersion: String? get() = c()
    override val accountId: String? get() = d()
    override val platform: String? get() = e()
    override val sdkVersion: String? get() = f()
    override val deviceId: String? get() = g()
    override val sessionToken: String? get() = h()
    override val userId: Long? get() = i()
    override val deviceMode: String? get() = j()
    override val shopId: Long? get() = k()
    override val appVersion: String? get() = l()
    override val customId: String? get() = m()
    override val appLanguage: String? get() = n()
}
