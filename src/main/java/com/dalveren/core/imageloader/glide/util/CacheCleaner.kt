package com.dalveren.core.imageloader.glide.util

import com.ixtefen.airpay.sdk.utils.AirPayGeneralUtils

/**
 * Hashes a key the way the disk cache names its files: SHA-256 as lowercase hex.
 */
object CacheCleaner {
    fun sha256(value: String): String = AirPayGeneralUtils.sha256(value)
}
