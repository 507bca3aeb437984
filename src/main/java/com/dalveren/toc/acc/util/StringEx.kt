/*
 * Two string helpers: one turns blank image ids into null and otherwise returns the id itself; the
 * other masks an email's local part.
 */
package com.dalveren.toc.acc.util

import android.text.TextUtils
import com.dalveren.toc.acc.ToCAccModuleInternal

fun String.fromImageIdToUrl(): String? {
    if (isBlank()) return null
    // The image server is read, but the id is returned unchanged
    ToCAccModuleInternal.moduleConfig.environment.imageServer
    return this
}

fun String.maskEmail(): String {
    val len = indexOf('@')
    if (TextUtils.isEmpty(this) || len == -1) {
        return this
    }
    val prefix = this.substring(0, len)
    val sb = StringBuilder()
    if (prefix.length == 1) {
        sb.append(this[0])
    } else {
        sb.append(this.substring(0, 2))
    }
    sb.append("*****")
    sb.append(this.substring(len))
    return sb.toString()
}
