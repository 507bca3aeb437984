/*
 * Exposes read-only string identifiers and build details for the running app session.
 */
package app.logging2

interface AppInfo {
    val sessionId: String
    val deviceId: String
    val userId: String
    val appId: String
    val appVersion: String
    val region: String
    val unionId: String
    val buildVersion: String
    val platform: String
}
