package abtestapi

/**
 * The client's identity and device values the A/B test SDK sends with each fetch and keys its
 * stored configs by; read live each time, so a change shows on the next sync.
 */
interface AbTestConfig {
    val appVersion: String?
    val platform: String?
    val userId: Long?
    val deviceFingerprint: String?
    val deviceId: String?
    val region: String?
    val shopId: Long?
    val rnVersion: String?
    val customId: String?
    val packageName: String?
    val appLanguage: String?
    val deviceMode: String?
    val osVersion: String?
    val loginState: Int
}
