/*
 * Returns a random UUID as 32 hex characters, with hyphens removed.
 */
package com.dalveren.android.base.common

import java.util.UUID

object UuidGenerator {
    fun randomId(): String {
        val rawValue = UUID.randomUUID().toString()
        return rawValue.replace("-", "")
    }
}
