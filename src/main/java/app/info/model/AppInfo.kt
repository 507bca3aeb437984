/*
 * Immutable bundle of app, user, device, build and platform identifiers.
 */
package app.info.model

data class AppInfo(
    val appId: String,
    val unionId: String,
    val deviceId: String,
    val buildVersion: String,
    val appVersion: String,
    val platform: String
)
