/*
 * Lists the ways an advertising ID lookup can fail, each with a fixed message string.
 */
package com.dalveren.addon.application.impl

enum class AdvertisingIdError {
    LAT,
    NoGoogleService,
    NoGoogleServiceRepairable,
    Exception;

    companion object {
        @JvmStatic
        fun contains(element: String): Boolean {
            // Compares against constant names, not messages, and is case-sensitive: "LAT" gives
            // true, while "LimitAdTracking is Enabled" gives false.
            return values().map(AdvertisingIdError::name).contains(element)
        }
    }

    val message: String
        get() = when (this) {
            LAT -> "LimitAdTracking is Enabled"
            NoGoogleService -> "GooglePlayServicesNotAvailableException"
            NoGoogleServiceRepairable -> "GooglePlayServicesRepairableException"
            Exception -> "Exception"
        }
}
