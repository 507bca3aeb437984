/*
 * Lazy log message lambda reporting that phone-state permission was not granted.
 */
package com.dalveren.android.base.common

private object ImeiCacheErrorMessage : () -> String {
    override fun invoke(): String {
        return "getImeiWithCache() >>> didn't grant READ_PHONE_STATE permission"
    }
}
