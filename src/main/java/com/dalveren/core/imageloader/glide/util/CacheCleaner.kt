package com.dalveren.core.imageloader.glide.util

import java.security.MessageDigest

/**
 * Hashes a key the way the disk cache names its files: SHA-256 as lowercase hex.
 */
object CacheCleaner {
    fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
