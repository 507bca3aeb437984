/*
 * Reads a JSON element as a Long, returning null whenever conversion throws.
 */
package com.dalveren.android.base.common.gson

import com.google.gson.JsonElement

fun JsonElement.asLongOrNull(): Long? = try {
    asLong
} catch (throwable: Throwable) {
    // Catches every Throwable, so non-numeric strings and objects also yield null.
    null
}
