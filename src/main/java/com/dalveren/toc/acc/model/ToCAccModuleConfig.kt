/*
 * Turns a generic AccParam into a typed configuration for the module. build() requires the
 * environment and reads app_type without a guard, while each other key is read inside runCatching
 * and falls back to null, or to false for the two flags. The locale is stored as a raw tag and
 * converted on access.
 */
package com.dalveren.toc.acc.model

import com.dalveren.toc.acc.core.toLocale
import java.util.Locale

data class ToCAccModuleConfig(
    val environment: AccParam.Environment,
    val localeTag: String?,
    val appType: Int,
    val otpConfiguration: OtpConfiguration? = null,
    val captchaConfiguration: CaptchaConfiguration? = null,
    val sdkTheme: Int? = null,
    val isDebugMode: Boolean = false,
    val isBiTrackingEnabled: Boolean = false
) {

    /**
     * Recomputed on every read and, being a body property, not part of the data class equals,
     * hashCode or copy.
     */
    val locale: Locale?
        get() = localeTag?.toLocale()

    data class OtpConfiguration(
        val operation: Int
    )

    data class CaptchaConfiguration(
        val appKey: String,
        val scene: String
    )

    companion object {
        // Build the ModuleConfig object from the given params
        fun build(accParam: AccParam): ToCAccModuleConfig {
            val environment = accParam.environment
                ?: throw IllegalStateException("Missing environment configuration.")

            // runCatching catches any exception from getStringParam, so a missing or bad locale
            // simply yields null.
            val localeTag = runCatching {
                accParam.getStringParam("locale")
            }.getOrNull()
            // Unlike the other params, any exception here propagates out of build().
            val appType = accParam.getIntParam("app_type")

            val otpConfig = runCatching {
                OtpConfiguration(
                    operation = accParam.getIntParam("otp_operation")
                )
            }.getOrNull()

            // Both keys must read successfully; if either throws, the whole CaptchaConfiguration
            // is null rather than half-filled.
            val captchaConfig = runCatching {
                CaptchaConfiguration(
                    appKey = accParam.getStringParam("captcha_app_key"),
                    scene = accParam.getStringParam("captcha_scene")
                )
            }.getOrNull()

            val sdkTheme = runCatching {
                accParam.getIntParam("sdk_theme")
            }.getOrNull()

            // A failed or absent flag gives null from getOrNull, which the elvis turns into false.
            val isDebugMode = runCatching {
                accParam.getBooleanParam("debug")
            }.getOrNull() ?: false

            val isBiTrackingEnabled = runCatching {
                accParam.getBooleanParam("enable_bi_tracking")
            }.getOrNull() ?: false

            return ToCAccModuleConfig(
                environment = environment,
                localeTag = localeTag,
                appType = appType,
                otpConfiguration = otpConfig,
                captchaConfiguration = captchaConfig,
                sdkTheme = sdkTheme,
                isDebugMode = isDebugMode,
                isBiTrackingEnabled = isBiTrackingEnabled
            )
        }
    }
}
