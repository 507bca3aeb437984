package model

/**
 * The app identity sent with each log upload, copied from the log config's app info provider when
 * a send starts.
 */
data class AppInfo(
    val appId: String,
    val unionId: String,
    val deviceId: String,
    val buildVersion: String,
    val appVersion: String,
    val platform: String
)
